/*
 * Forwards the outcome of a Moloco rewarded-ad load to the mediation RewardedVideoAdListener,
 * logging each callback. Success carries no ad object, and failure is passed on with a classified
 * error type.
 */
package com.ironsource.adapters.moloco.rewarded

import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

class MolocoRewardedLoadListener(private val listener: RewardedVideoAdListener) : AdLoad.Listener {

    override fun onAdLoadSuccess(molocoAd: MolocoAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdLoadSuccess()
    }

    override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
        val errorCode = molocoAdError.errorType.errorCode
        IronLog.ADAPTER_CALLBACK.error(String.format("Failed to load, errorCode = %s, errorMessage = %s", errorCode, molocoAdError.description))

        // An AD_LOAD_FAILED error is reported as no-fill and every other type as internal. Both
        // use the error type's code and the error's description.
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
