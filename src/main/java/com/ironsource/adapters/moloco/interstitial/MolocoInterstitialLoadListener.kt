/*
 * Forwards the outcome of a Moloco interstitial load to the mediation InterstitialAdListener,
 * logging each callback. Success is reported without any ad object, and failure is passed on with
 * a classified error type.
 */
package com.ironsource.adapters.moloco.interstitial

import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

class MolocoInterstitialLoadListener(private val listener: InterstitialAdListener) : AdLoad.Listener {

    override fun onAdLoadSuccess(molocoAd: MolocoAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdLoadSuccess()
    }

    override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
        val errorCode = molocoAdError.errorType.errorCode
        IronLog.ADAPTER_CALLBACK.error(String.format("Failed to load, errorCode = %s, errorMessage = %s", errorCode, molocoAdError.description))

        // The error type picks the category: AD_LOAD_FAILED becomes no-fill and any other type
        // becomes internal. The code is taken from that error type and the message from the
        // description.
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
