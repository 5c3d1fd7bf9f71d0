/*
 * Bridges BidMachine interstitial callbacks to the mediation InterstitialAdListener, logging each
 * event via IronLog before forwarding it. A successful load carries the creative ID as extra data
 * when there is one, and load errors are classified by BidMachineAdapter.getLoadErrorType. Show
 * errors pass on the raw BidMachine code and message. An impression is reported as the ad opening,
 * while expiry is only logged.
 */
package com.ironsource.adapters.bidmachine.interstitial

import com.ironsource.adapters.bidmachine.BidMachineAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.logger.IronLog
import io.bidmachine.interstitial.InterstitialAd
import io.bidmachine.interstitial.InterstitialListener
import io.bidmachine.utils.BMError

internal class BidMachineInterstitialListener(private val listener: InterstitialAdListener) :
    InterstitialListener {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        val creativeId = interstitialAd.auctionResult?.creativeId
        IronLog.ADAPTER_CALLBACK.verbose(
            "creativeId = ${creativeId.orEmpty()}"
        )
        // The creative ID is read through a safe call, so a missing auction result lands in this
        // branch just like an empty ID.
        if (creativeId.isNullOrEmpty()) {
            listener.onAdLoadSuccess()
        } else {
            val additionalData = mapOf("creativeId" to creativeId)
            listener.onAdLoadSuccess(additionalData)
        }
    }

    override fun onAdLoadFailed(interstitialAd: InterstitialAd, error: BMError) {
        IronLog.ADAPTER_CALLBACK.error(
            "Failed to load, " +
                    "errorCode = ${error.code}, errorMessage = ${error.message}"
        )
        val errorType = BidMachineAdapter.getLoadErrorType(error)
        listener.onAdLoadFailed(errorType, error.code, error.message)
    }

    override fun onAdImpression(interstitialAd: InterstitialAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdOpened()
    }

    override fun onAdShowFailed(interstitialAd: InterstitialAd, error: BMError) {
        IronLog.ADAPTER_CALLBACK.error(
            "Failed to show, " +
                    "errorCode = ${error.code}, errorMessage = ${error.message}"
        )
        listener.onAdShowFailed(error.code, error.message)
    }

    override fun onAdClicked(interstitialAd: InterstitialAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdClicked()
    }

    /**
     * The finished flag is ignored, so a close is reported the same way whether or not the ad
     * played to the end.
     */
    override fun onAdClosed(interstitialAd: InterstitialAd, finished: Boolean) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdClosed()
    }

    override fun onAdExpired(interstitialAd: InterstitialAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
    }

}
