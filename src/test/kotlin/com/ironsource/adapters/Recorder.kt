package com.ironsource.adapters

import android.view.View
import android.widget.FrameLayout
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.bidding.BiddingDataCallback

/** The host's side of every listener: records each callback, and prints it when given a [name]. */
class Recorder(private val name: String? = null) : RewardedVideoAdListener, BannerAdListener, BiddingDataCallback {
    val events = mutableListOf<String>()
    var view: View? = null

    private fun record(event: String) {
        events += event
        name?.let { println("$it: $event") }
    }

    override fun onAdLoadSuccess() = record("loaded")
    override fun onAdLoadSuccess(additionalData: Map<String, Any>) = record("loaded $additionalData")
    override fun onAdLoadSuccess(view: View, layoutParams: FrameLayout.LayoutParams) =
        onAdLoadSuccess(view, layoutParams, emptyMap())

    override fun onAdLoadSuccess(view: View, layoutParams: FrameLayout.LayoutParams, additionalData: Map<String, Any>) {
        this.view = view
        record("loaded ${layoutParams.width} ${layoutParams.height} ${layoutParams.gravity} $additionalData")
    }

    override fun onAdLoadFailed(adapterErrorType: AdapterErrorType, errorCode: Int, errorMessage: String) =
        record("failed $adapterErrorType $errorCode $errorMessage")

    override fun onAdOpened() = record("opened")
    override fun onAdShowFailed(errorCode: Int, errorMessage: String) = record("show failed $errorCode $errorMessage")
    override fun onAdClicked() = record("clicked")
    override fun onAdClosed() = record("closed")
    override fun onAdRewarded() = record("rewarded")
    override fun onSuccess(biddingData: Map<String, Any>) = record("bidding data ${biddingData.keys}")
    override fun onFailure(errorMessage: String) = record("bidding failed $errorMessage")
}
