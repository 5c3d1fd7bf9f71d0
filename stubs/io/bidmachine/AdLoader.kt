/*
 * Stand-in for the BidMachine SDK's ad loading (the network's SDK is not part of this project).
 * The bid payload is taken as the auction's answer: a JSON object loads, its "creativeId" where
 * present becoming the creative id, and anything else fails as no fill. A loaded ad that is
 * neither shown nor destroyed expires after EXPIRY_MILLIS.
 */
package io.bidmachine

import android.os.Handler
import android.os.Looper
import io.bidmachine.utils.BMError
import org.json.JSONException
import org.json.JSONObject

interface AdListener<A> {

    fun onAdLoaded(ad: A)

    fun onAdLoadFailed(ad: A, error: BMError)

    fun onAdImpression(ad: A)

    fun onAdShowFailed(ad: A, error: BMError)

    fun onAdClicked(ad: A)

    fun onAdExpired(ad: A)
}

interface FullScreenAdListener<A> : AdListener<A> {

    fun onAdClosed(ad: A, finished: Boolean)
}

class AuctionResult(val creativeId: String?)

class AdLoader<A, L : AdListener<A>>(private val ad: A) {

    var listener: L? = null
    var auctionResult: AuctionResult? = null
        private set
    private val handler = Handler(Looper.getMainLooper())
    private val expiry = Runnable {
        auctionResult = null
        listener?.onAdExpired(ad)
    }

    fun load(payload: String) {
        handler.removeCallbacks(expiry)
        auctionResult = try {
            AuctionResult(JSONObject(payload).optString("creativeId").ifEmpty { null })
        } catch (e: JSONException) {
            null
        }
        if (auctionResult == null) {
            listener?.onAdLoadFailed(ad, BMError(BMError.NO_FILL, "No fill"))
        } else {
            handler.postDelayed(expiry, EXPIRY_MILLIS)
            listener?.onAdLoaded(ad)
        }
    }

    /** Takes the loaded ad for showing: it no longer expires, nor can it be shown again. */
    fun take(): Boolean {
        handler.removeCallbacks(expiry)
        val loaded = auctionResult != null
        auctionResult = null
        return loaded
    }

    fun destroy() {
        take()
        listener = null
    }

    companion object {
        const val EXPIRY_MILLIS = 30 * 60 * 1000L
    }
}

/** A full-screen ad: shown, it reports its impression, then what [onShown] adds, then closed. */
abstract class FullScreenAd<A : FullScreenAd<A, L>, L : FullScreenAdListener<A>> {

    @Suppress("UNCHECKED_CAST")
    private val ad = this as A
    private val loader = AdLoader<A, L>(ad)
    val auctionResult get() = loader.auctionResult

    fun setListener(listener: L?) {
        loader.listener = listener
    }

    fun load(payload: String) = loader.load(payload)

    fun canShow() = loader.auctionResult != null

    fun show() {
        val listener = loader.listener
        if (!loader.take()) {
            listener?.onAdShowFailed(ad, BMError(BMError.NOT_LOADED, "Ad is not loaded"))
            return
        }
        listener?.onAdImpression(ad)
        onShown(listener)
        listener?.onAdClosed(ad, true)
    }

    protected open fun onShown(listener: L?) {
    }

    fun destroy() = loader.destroy()
}
