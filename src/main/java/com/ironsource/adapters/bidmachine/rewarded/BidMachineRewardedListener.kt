/*
 * Adapts BidMachine rewarded-ad callbacks to the mediation RewardedVideoAdListener, logging each
 * one through IronLog and then forwarding it. Loading works as in the other formats: the creative
 * ID is attached when present, and load errors are classified by
 * BidMachineAdapter.getLoadErrorType. Beyond the interstitial set of events, a reward grant is
 * forwarded as onAdRewarded. Expiry is turned into a load failure rather than only being logged.
 */
package com.ironsource.adapters.bidmachine.rewarded

import com.ironsource.adapters.bidmachine.BidMachineAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import io.bidmachine.rewarded.RewardedAd
import io.bidmachine.rewarded.RewardedListener
import io.bidmachine.utils.BMError

internal class BidMachineRewardedListener(
    private val listener: RewardedVideoAdListener
) :
    RewardedListener {

    override fun onAdLoaded(ad: RewardedAd) {
        val creativeId = ad.auctionResult?.creativeId
        IronLog.ADAPTER_CALLBACK.verbose(
            "creativeId = ${creativeId.orEmpty()}"
        )
        if (creativeId.isNullOrEmpty()) {
            listener.onAdLoadSuccess()
        } else {
            val additionalData = mapOf("creativeId" to creativeId)
            listener.onAdLoadSuccess(additionalData)
        }
    }

    override fun onAdLoadFailed(ad: RewardedAd, error: BMError) {
        IronLog.ADAPTER_CALLBACK.error(
            "Failed to load, " +
                    "errorCode = ${error.code}, errorMessage = ${error.message}"
        )
        val errorType = BidMachineAdapter.getLoadErrorType(error)
        listener.onAdLoadFailed(errorType, error.code, error.message)
    }

    override fun onAdImpression(ad: RewardedAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdOpened()
    }

    override fun onAdShowFailed(ad: RewardedAd, error: BMError) {
        IronLog.ADAPTER_CALLBACK.error(
            "Failed to show, " +
                    "errorCode = ${error.code}, errorMessage = ${error.message}"
        )
        listener.onAdShowFailed(error.code, error.message)
    }

    override fun onAdClicked(ad: RewardedAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdClicked()
    }

    /**
     * This is forwarded separately from onAdClosed, so the reward signal does not depend on the
     * finished flag passed at close.
     */
    override fun onAdRewarded(ad: RewardedAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdRewarded()
    }

    override fun onAdClosed(ad: RewardedAd, finished: Boolean) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdClosed()
    }

    /**
     * Expiry is reported to the mediation layer as an internal-type load failure with the fixed
     * code 1001 and the message "Ad expired", so an ad that lapses after loading shows up there as
     * a failed load.
     */
    override fun onAdExpired(ad: RewardedAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdLoadFailed(
            AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
            1001,
            "Ad expired"
        )
    }

}
