/*
 * Relays BidMachine banner events to the mediation layer's BannerAdListener and logs each one
 * through IronLog first. On a successful load it passes up the BannerView and the layout params
 * given at construction, so the mediation side receives the view to place. Load failures are
 * mapped to an error type by the shared BidMachineAdapter helper before they are forwarded.
 * Impressions are reported as opens, while show failures and expiry are only logged.
 */
package com.ironsource.adapters.bidmachine.banner

import android.widget.FrameLayout
import com.ironsource.adapters.bidmachine.BidMachineAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener
import com.ironsource.mediationsdk.logger.IronLog
import io.bidmachine.banner.BannerListener
import io.bidmachine.banner.BannerView
import io.bidmachine.utils.BMError

internal class BidMachineBannerListener(
    private val listener: BannerAdListener,
    private val layoutParams: FrameLayout.LayoutParams
) :
    BannerListener {

    override fun onAdLoaded(ad: BannerView) {
        val creativeId = ad.auctionResult?.creativeId
        IronLog.ADAPTER_CALLBACK.verbose(
            "creativeId = ${creativeId.orEmpty()}"
        )
        // A null auction result or a null or empty creative ID picks the overload with no extra
        // data; a creative ID of "abc", for example, sends the map {creativeId=abc}.
        if (creativeId.isNullOrEmpty()) {
            listener.onAdLoadSuccess(ad, layoutParams)
        } else {
            val additionalData = mapOf("creativeId" to creativeId)
            listener.onAdLoadSuccess(ad, layoutParams, additionalData)
        }
    }

    override fun onAdLoadFailed(ad: BannerView, error: BMError) {
        IronLog.ADAPTER_CALLBACK.error(
            "Failed to load, " +
                    "errorCode = ${error.code}, errorMessage = ${error.message}"
        )
        val errorType = BidMachineAdapter.getLoadErrorType(error)
        listener.onAdLoadFailed(errorType, error.code, error.message)
    }

    override fun onAdImpression(ad: BannerView) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdOpened()
    }

    override fun onAdShowFailed(ad: BannerView, error: BMError) {
        IronLog.ADAPTER_CALLBACK.error(
            "Failed to show, " +
                    "errorCode = ${error.code}, errorMessage = ${error.message}"
        )
    }

    override fun onAdClicked(ad: BannerView) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdClicked()
    }

    override fun onAdExpired(ad: BannerView) {
        IronLog.ADAPTER_CALLBACK.verbose()
    }

}
