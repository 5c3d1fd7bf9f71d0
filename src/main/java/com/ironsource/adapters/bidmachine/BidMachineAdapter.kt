package com.ironsource.adapters.bidmachine

import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import io.bidmachine.utils.BMError

/**
 * The BidMachine network adapter that the host creates once and hands to each format adapter.
 */
class BidMachineAdapter {

    /**
     * Shared helpers for the BidMachine format adapters. They hold no state, so every format can
     * call them at any time.
     */
    companion object {

        // Only BidMachine's no-fill code is a no-fill; every other load error is internal.
        fun getLoadErrorType(error: BMError): AdapterErrorType =
            if (error.code == BMError.NO_FILL)
                AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL
            else
                AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL

        /**
         * The bid payload that a load needs; without it no ad can be requested, so the load fails
         * with code 1002 and this gives null.
         */
        fun getServerData(adData: AdData, onAdLoadFailed: (AdapterErrorType, Int, String) -> Unit): String? {
            val serverData = adData.serverData
            // Null and empty payloads are treated alike. The failure is already reported through
            // the caller's listener, so callers only return on null.
            if (serverData.isNullOrEmpty()) {
                val errorMessage = "serverData is empty"
                IronLog.INTERNAL.error(errorMessage)
                onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1002, errorMessage)
                return null
            }
            return serverData
        }
    }
}
