package com.ironsource.adapters.moloco

import android.content.Context
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.logger.IronLog
import com.moloco.sdk.publisher.MediationInfo
import com.moloco.sdk.publisher.Moloco

/**
 * The Moloco network adapter that the host creates once and hands to each format adapter.
 */
class MolocoAdapter {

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

        fun getMediationInfo() = MediationInfo("Mediation")
    }
}
