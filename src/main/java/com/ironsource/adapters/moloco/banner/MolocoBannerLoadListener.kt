/*
 * Adapts Moloco banner load callbacks to the mediation BannerAdListener. Success hands back the
 * Banner view and layout parameters given at construction. Failure is logged and forwarded as
 * either no-fill or internal.
 */
package com.ironsource.adapters.moloco.banner

import android.widget.FrameLayout
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

class MolocoBannerLoadListener(
    private val listener: BannerAdListener,
    private val layoutParams: FrameLayout.LayoutParams,
    private val bannerAdView: Banner
) : AdLoad.Listener {

    override fun onAdLoadSuccess(molocoAd: MolocoAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        // The MolocoAd argument is ignored; the listener gets the bannerAdView this object was
        // built with, paired with layoutParams.
        listener.onAdLoadSuccess(bannerAdView, layoutParams)
    }

    override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
        val errorCode = molocoAdError.errorType.errorCode
        IronLog.ADAPTER_CALLBACK.error(String.format("Failed to load, errorCode = %s, errorMessage = %s", errorCode, molocoAdError.description))

        // Only the AD_LOAD_FAILED type counts as no-fill and every other type is internal; the
        // code comes from the error type and the message from the description.
        listener.onAdLoadFailed(
            if (molocoAdError.errorType == MolocoAdError.ErrorType.AD_LOAD_FAILED)
                AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL
            else
                AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
            errorCode,
            molocoAdError.description
        )
    }
}
