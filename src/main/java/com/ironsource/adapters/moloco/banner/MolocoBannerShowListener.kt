/*
 * Relays Moloco banner show events to the mediation BannerAdListener, turning a successful show
 * into onAdOpened and a click into onAdClicked.
 */
package com.ironsource.adapters.moloco.banner

import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener
import com.ironsource.mediationsdk.logger.IronLog
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

class MolocoBannerShowListener(private val listener: BannerAdListener) : BannerAdShowListener {

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdOpened()
    }

    override fun onAdShowFailed(molocoAdError: MolocoAdError) {
        // This method only logs and calls nothing on the listener; the logged code is read from
        // AD_SHOW_ERROR, not from molocoAdError's own type.
        val errorCode = MolocoAdError.ErrorType.AD_SHOW_ERROR.errorCode
        IronLog.ADAPTER_CALLBACK.error(String.format("Failed to show, errorCode = %s, errorMessage = %s", errorCode, molocoAdError.description))
    }

    override fun onAdClicked(molocoAd: MolocoAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdClicked()
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        // Hiding is logged and not forwarded.
        IronLog.ADAPTER_CALLBACK.verbose()
    }
}
