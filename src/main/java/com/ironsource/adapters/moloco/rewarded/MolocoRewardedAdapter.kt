/*
 * Runs a Moloco rewarded interstitial behind the mediation rewarded-video contract. loadAd creates
 * the ad asynchronously, keeps it in rewardedInterstitial and loads it with a
 * MolocoRewardedLoadListener. showAd, isAdAvailable and destroyAd all work on that same field, so
 * show only succeeds after a load has finished.
 */
package com.ironsource.adapters.moloco.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ironsource.adapters.moloco.MolocoAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.model.NetworkSettings
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.RewardedInterstitialAd
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseRewardedVideo

class MolocoRewardedAdapter(networkSettings: NetworkSettings) : LevelPlayBaseRewardedVideo<MolocoAdapter>(networkSettings) {

    /**
     * Assigned only when creation succeeds in loadAd and cleared by destroyAd; showAd and
     * isAdAvailable read it.
     */
    private var rewardedInterstitial: RewardedInterstitialAd? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun loadAd(adData: AdData, context: Context, listener: RewardedVideoAdListener) {
        // getLoadParams is handed the listener's failure callback, and a null result ends the load
        // here.
        val (adUnitId, serverData) = MolocoAdapter.getLoadParams(adData, listener::onAdLoadFailed) ?: return

        // The creation callback takes one of three branches: an error, which is reported as
        // internal, an ad, which is then loaded, or neither, which is reported with code 1000.
        Moloco.createRewardedInterstitial(MolocoAdapter.getMediationInfo(), adUnitId) { createdRewardedInterstitial, molocoError ->
            if (molocoError != null) {
                IronLog.ADAPTER_CALLBACK.error(String.format("errorCode = %s, errorMessage = %s", molocoError.errorCode, molocoError.description))
                listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, molocoError.errorCode, molocoError.description)
            } else if (createdRewardedInterstitial != null) {
                // The ad is stored before load is called, so isAdAvailable can check isLoaded on
                // this instance once loading finishes.
                rewardedInterstitial = createdRewardedInterstitial
                createdRewardedInterstitial.load(serverData, MolocoRewardedLoadListener(listener))
            } else {
                listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1000, "invalid configuration")
            }
        }
    }

    override fun showAd(adData: AdData, activity: Activity, listener: RewardedVideoAdListener) {
        IronLog.ADAPTER_API.verbose()
        if (!isAdAvailable(adData)) {
            listener.onAdShowFailed(1001, "Ad not available")
            return
        }

        // The ?. means nothing is shown if the field was cleared after the availability check.
        rewardedInterstitial?.show(MolocoRewardedShowListener(listener))
    }

    override fun isAdAvailable(adData: AdData): Boolean {
        return rewardedInterstitial?.isLoaded == true
    }

    override fun destroyAd(adData: AdData) {
        IronLog.ADAPTER_API.verbose()
        // Destruction runs later on the main looper's thread, so the field still holds the ad
        // until the posted block executes.
        mainHandler.post {
            rewardedInterstitial?.destroy()
            rewardedInterstitial = null
        }
    }

    override fun collectBiddingData(adData: AdData?, context: Context, biddingDataCallback: BiddingDataCallback) {
        getNetworkAdapter()?.collectBiddingData(context, biddingDataCallback)
            ?: let {
                IronLog.INTERNAL.error("Adapter is not available")
                biddingDataCallback.onFailure("Adapter is not available")
            }
    }
}
