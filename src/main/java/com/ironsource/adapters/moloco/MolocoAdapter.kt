package com.ironsource.adapters.moloco

import android.content.Context
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.logger.IronLog
import com.moloco.sdk.publisher.MediationInfo
import com.moloco.sdk.publisher.Moloco

/**
 * The Moloco network adapter that the host creates once and hands to each format adapter.
 */
class MolocoAdapter {

    /**
     * Moloco may answer after this returns. The token goes to the host under the key "token", and
     * on error Moloco's description becomes the failure message.
     */
    fun collectBiddingData(context: Context, biddingDataCallback: BiddingDataCallback) {
        Moloco.getBidToken(context) { bidToken, molocoError ->
            if (molocoError == null) {
                IronLog.ADAPTER_API.verbose(String.format("token = %s", bidToken))
                biddingDataCallback.onSuccess(mapOf("token" to bidToken))
            } else {
                IronLog.INTERNAL.error(String.format("Failed to get bid token, errorMessage = %s", molocoError.description))
                biddingDataCallback.onFailure(molocoError.description)
            }
        }
    }

    companion object {

        /**
         * Every Moloco ad these adapters create passes this mediation info.
         */
        fun getMediationInfo() = MediationInfo("Mediation")

        /**
         * The ad unit id and bid payload that a load needs. Null and empty values both fail early
         * with code 1002 before any network call, and give null.
         */
        fun getLoadParams(adData: AdData, onAdLoadFailed: (AdapterErrorType, Int, String) -> Unit): Pair<String, String>? {
            // "adUnitId" key is expected to contain Moloco Ad Unit ID
            val adUnitId = adData.getString("adUnitId")
            val serverData = adData.serverData

            // An absent id is logged as an empty string, not as "null".
            IronLog.ADAPTER_API.verbose(String.format("adUnitId = %s", adUnitId ?: ""))

            // serverData is the bid payload passed to load, so without it no ad can be requested.
            val errorMessage = when {
                // The ad unit id is checked first, so when both values are missing only its
                // message is reported.
                adUnitId.isNullOrEmpty() -> String.format("Missing params - %s", "adUnitId")
                serverData.isNullOrEmpty() -> "serverData is empty"
                else -> return Pair(adUnitId, serverData)
            }
            IronLog.INTERNAL.error(errorMessage)
            onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1002, errorMessage)
            return null
        }
    }
}
