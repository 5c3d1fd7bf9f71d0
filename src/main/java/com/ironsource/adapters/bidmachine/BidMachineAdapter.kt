package com.ironsource.adapters.bidmachine

import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import io.bidmachine.utils.BMError

/**
 * The BidMachine network adapter that the host creates once and hands to each format adapter.
 */
class BidMachineAdapter {

    companion object {

        // Only BidMachine's no-fill code is a no-fill; every other load error is internal.
        fun getLoadErrorType(error: BMError): AdapterErrorType =
            if (error.code == BMError.NO_FILL)
                AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL
            else
                AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL
    }
}
