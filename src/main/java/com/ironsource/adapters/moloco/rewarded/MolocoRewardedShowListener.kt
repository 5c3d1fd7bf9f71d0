/*
 * Reuses the interstitial bridge for open, show failure, click and close, and adds onUserRewarded
 * as the host's reward. The same rewarded listener is passed to the superclass, which the compiler
 * accepts only because RewardedVideoAdListener is an InterstitialAdListener.
 */
package com.ironsource.adapters.moloco.rewarded

import com.ironsource.adapters.moloco.interstitial.MolocoInterstitialShowListener
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.logger.IronLog
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener

/**
 * Show bridge for rewarded ads: the interstitial's, plus the reward.
 */
class MolocoRewardedShowListener(private val listener: RewardedVideoAdListener) :
    MolocoInterstitialShowListener(listener), RewardedInterstitialAdShowListener {

    override fun onUserRewarded(molocoAd: MolocoAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdRewarded()
    }
}
