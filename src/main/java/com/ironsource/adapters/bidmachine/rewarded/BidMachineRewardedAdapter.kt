/*
 * Loads, shows and releases one BidMachine rewarded ad. It follows the same three steps as the
 * interstitial adapter: the payload is checked by getServerData, a RewardedAd is created with a
 * forwarding listener and loaded, and showAd refuses with 1001 unless canShow is true. Destruction
 * is posted to the main looper, where the ad is destroyed and the field cleared together.
 */
package com.ironsource.adapters.bidmachine.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ironsource.adapters.bidmachine.BidMachineAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.model.NetworkSettings
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseRewardedVideo
import io.bidmachine.rewarded.RewardedAd

/**
 * Holds at most one rewarded ad at a time; a new load replaces the reference.
 */
class BidMachineRewardedAdapter(networkSettings: NetworkSettings) : LevelPlayBaseRewardedVideo<BidMachineAdapter>(networkSettings) {

    private var rewardedAd: RewardedAd? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun loadAd(adData: AdData, context: Context, listener: RewardedVideoAdListener) {
        IronLog.ADAPTER_API.verbose()
        // A null payload means getServerData has already sent the 1002 failure through
        // listener.onAdLoadFailed.
        val serverData = BidMachineAdapter.getServerData(adData, listener::onAdLoadFailed) ?: return

        rewardedAd = RewardedAd(context).apply {
            setListener(BidMachineRewardedListener(listener))
            load(serverData)
        }
    }

    override fun showAd(adData: AdData, activity: Activity, listener: RewardedVideoAdListener) {
        IronLog.ADAPTER_API.verbose()
        if (!isAdAvailable(adData)) {
            listener.onAdShowFailed(1001, "Ad not available")
            return
        }

        rewardedAd?.show()
    }

    override fun isAdAvailable(adData: AdData): Boolean {
        // Comparing with true gives false for a null ad.
        return rewardedAd?.canShow() == true
    }

    override fun destroyAd(adData: AdData) {
        IronLog.ADAPTER_API.verbose()
        // Until this posted block runs, isAdAvailable can still report true for the old ad.
        mainHandler.post {
            rewardedAd?.destroy()
            rewardedAd = null
        }
    }
}
