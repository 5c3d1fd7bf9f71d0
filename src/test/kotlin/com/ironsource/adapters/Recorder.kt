/*
 * Gives tests a fake host. Recorder implements the rewarded, banner and bidding callback
 * interfaces and turns each call into one line of text in events, so a test can compare a whole
 * callback sequence at once. recording builds a java.lang.reflect.Proxy for any listener
 * interface. It answers hashCode and equals by identity so the proxy can sit in collections, and
 * hands every other call's method name and arguments to the lambda.
 */
package com.ironsource.adapters

import android.view.View
import android.widget.FrameLayout
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import java.lang.reflect.Proxy

/** The host's side of every listener: records each callback, and prints it when given a [name]. */
class Recorder(private val name: String? = null) : RewardedVideoAdListener, BannerAdListener, BiddingDataCallback {
    /**
     * One string per callback, in call order; a banner load of a FrameLayout with width 320,
     * height 50 and gravity 17 records "loaded FrameLayout 320 50 17".
     */
    val events = mutableListOf<String>()
    /**
     * The view from the latest banner load success; a failed load leaves it unchanged.
     */
    var view: View? = null

    private fun record(event: String) {
        events += event
        name?.let { println("$it: $event") }
    }

    override fun onAdLoadSuccess() = record("loaded")
    override fun onAdLoadSuccess(additionalData: Map<String, Any>) = record("loaded $additionalData")
    /**
     * Both banner overloads go through loaded; this one passes an empty suffix so nothing trails
     * the gravity.
     */
    override fun onAdLoadSuccess(view: View, layoutParams: FrameLayout.LayoutParams) = loaded(view, layoutParams, "")
    override fun onAdLoadSuccess(view: View, layoutParams: FrameLayout.LayoutParams, additionalData: Map<String, Any>) =
        loaded(view, layoutParams, " $additionalData")

    private fun loaded(view: View, layoutParams: FrameLayout.LayoutParams, additionalData: String) {
        this.view = view
        record("loaded ${view.javaClass.simpleName} ${layoutParams.width} ${layoutParams.height} ${layoutParams.gravity}$additionalData")
    }

    /**
     * Drops the shared enum prefix, so NO_FILL with code 3 and message "x" records "failed NO_FILL
     * 3 x".
     */
    override fun onAdLoadFailed(adapterErrorType: AdapterErrorType, errorCode: Int, errorMessage: String) =
        record("failed ${adapterErrorType.name.removePrefix("ADAPTER_ERROR_TYPE_")} $errorCode $errorMessage")

    override fun onAdOpened() = record("opened")
    override fun onAdShowFailed(errorCode: Int, errorMessage: String) = record("show failed $errorCode $errorMessage")
    override fun onAdClicked() = record("clicked")
    override fun onAdClosed() = record("closed")
    override fun onAdRewarded() = record("rewarded")
    override fun onSuccess(biddingData: Map<String, Any>) = record("bidding data $biddingData")
    override fun onFailure(errorMessage: String) = record("bidding failed $errorMessage")
}

/** A listener of type [T] that hands each call's method name and arguments to [record]. */
inline fun <reified T> recording(crossinline record: (String, List<Any?>) -> Unit): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        when (method.name) {
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args[0]
            else -> record(method.name, args.orEmpty().toList())
        }
    } as T
