/*
 * Stand-in for the Moloco SDK's publisher API (the network's SDK is not part of this project).
 * A bid response that is a JSON object loads; anything else fails with AD_LOAD_FAILED, and a
 * destroyed ad no longer loads. A shown full-screen ad reports shown, then (rewarded) the reward,
 * then hidden; a banner reports shown when attached to a window, and a click from performClick().
 */
package com.moloco.sdk.publisher

import android.content.Context
import android.util.Base64
import android.widget.FrameLayout
import org.json.JSONException
import org.json.JSONObject

object Moloco {

    fun createBanner(context: Context, mediationInfo: MediationInfo, adUnitId: String, callback: (Banner?, AdCreateError?) -> Unit) =
        create(adUnitId, callback) { Banner(context, AdState()) }

    fun createInterstitial(mediationInfo: MediationInfo, adUnitId: String, callback: (InterstitialAd?, AdCreateError?) -> Unit) =
        create(adUnitId, callback) { InterstitialAd() }

    fun createRewardedInterstitial(mediationInfo: MediationInfo, adUnitId: String, callback: (RewardedInterstitialAd?, AdCreateError?) -> Unit) =
        create(adUnitId, callback) { RewardedInterstitialAd() }

    /** The token tells the bidder which app asks, and when. */
    fun getBidToken(context: Context, callback: (String, MolocoAdError?) -> Unit) {
        val token = JSONObject().put("bundle", context.packageName).put("time", System.currentTimeMillis())
        callback(Base64.encodeToString(token.toString().toByteArray(), Base64.NO_WRAP), null)
    }

    private fun <A> create(adUnitId: String, callback: (A?, AdCreateError?) -> Unit, ad: () -> A) {
        if (adUnitId.isBlank()) callback(null, AdCreateError(1, "Ad unit id is blank")) else callback(ad(), null)
    }
}

class MediationInfo(val name: String)

class MolocoAd

class AdCreateError(val errorCode: Int, val description: String)

class MolocoAdError(val errorType: ErrorType, val description: String) {

    enum class ErrorType(val errorCode: Int) {
        AD_LOAD_FAILED(1000),
        AD_DESTROYED(1001),
        AD_SHOW_ERROR(2000)
    }
}

interface AdLoad {

    val isLoaded: Boolean

    fun load(bidResponse: String, listener: Listener?)

    interface Listener {

        fun onAdLoadSuccess(molocoAd: MolocoAd)

        fun onAdLoadFailed(molocoAdError: MolocoAdError)
    }
}

interface AdShowListener {

    fun onAdShowSuccess(molocoAd: MolocoAd)

    fun onAdShowFailed(molocoAdError: MolocoAdError)

    fun onAdClicked(molocoAd: MolocoAd)

    fun onAdHidden(molocoAd: MolocoAd)
}

interface BannerAdShowListener : AdShowListener

interface RewardedInterstitialAdShowListener : AdShowListener {

    fun onUserRewarded(molocoAd: MolocoAd)
}

internal class AdState : AdLoad {

    var ad: MolocoAd? = null
    private var destroyed = false
    override val isLoaded get() = ad != null

    /**
     * Calls the listener before returning, unlike the Moloco SDK, whose load finishes
     * asynchronously.
     */
    override fun load(bidResponse: String, listener: AdLoad.Listener?) {
        ad = null
        when {
            destroyed -> listener?.onAdLoadFailed(MolocoAdError(MolocoAdError.ErrorType.AD_DESTROYED, "Ad is destroyed"))
            isJsonObject(bidResponse) -> MolocoAd().let {
                ad = it
                listener?.onAdLoadSuccess(it)
            }
            else -> listener?.onAdLoadFailed(MolocoAdError(MolocoAdError.ErrorType.AD_LOAD_FAILED, "No ad in the bid response"))
        }
    }

    fun destroy() {
        ad = null
        destroyed = true
    }

    private fun isJsonObject(text: String) = try {
        JSONObject(text)
        true
    } catch (e: JSONException) {
        false
    }
}

class Banner internal constructor(context: Context, private val state: AdState) : FrameLayout(context), AdLoad by state {

    var adShowListener: BannerAdShowListener? = null

    fun destroy() = state.destroy()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        state.ad?.let { adShowListener?.onAdShowSuccess(it) }
    }

    override fun performClick(): Boolean {
        state.ad?.let { adShowListener?.onAdClicked(it) }
        return super.performClick()
    }
}

abstract class FullscreenAd private constructor(private val state: AdState) : AdLoad by state {

    internal constructor() : this(AdState())

    protected fun show(listener: AdShowListener?, onShown: (MolocoAd) -> Unit) {
        val ad = state.ad
        if (ad == null) {
            listener?.onAdShowFailed(MolocoAdError(MolocoAdError.ErrorType.AD_SHOW_ERROR, "Ad is not loaded"))
            return
        }
        state.ad = null
        listener?.onAdShowSuccess(ad)
        onShown(ad)
        listener?.onAdHidden(ad)
    }

    fun destroy() = state.destroy()
}

class InterstitialAd internal constructor() : FullscreenAd() {

    fun show(listener: AdShowListener?) = show(listener) {}
}

class RewardedInterstitialAd internal constructor() : FullscreenAd() {

    fun show(listener: RewardedInterstitialAdShowListener?) = show(listener) { listener?.onUserRewarded(it) }
}
