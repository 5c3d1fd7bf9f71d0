/*
 * Translates Moloco's show callbacks for a full-screen ad into the host's listener calls, one
 * callback for one call. It is open so that the rewarded bridge can reuse these four methods and
 * add the reward.
 */
package com.ironsource.adapters.moloco.interstitial

import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.logger.IronLog
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

/**
 * Show bridge for full-screen ads: shown is reported as opened and hidden as closed.
 */
open class MolocoInterstitialShowListener(private val listener: InterstitialAdListener) : AdShowListener {

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdOpened()
    }

    override fun onAdShowFailed(molocoAdError: MolocoAdError) {
        // The code sent to the host comes from the error's type, not from the error object. The
        // error's description goes along as the message.
        val errorCode = molocoAdError.errorType.errorCode
        IronLog.ADAPTER_CALLBACK.error(String.format("Failed to show, errorCode = %s, errorMessage = %s", errorCode, molocoAdError.description))
        listener.onAdShowFailed(errorCode, molocoAdError.description)
    }

    override fun onAdClicked(molocoAd: MolocoAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdClicked()
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdClosed()
    }
}
