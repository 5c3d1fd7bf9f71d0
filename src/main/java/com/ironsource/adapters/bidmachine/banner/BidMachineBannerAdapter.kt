/*
 * Loads a BidMachine banner from the bid payload and releases it on the main thread. loadAd first
 * gets the payload through BidMachineAdapter.getServerData, which reports a missing payload to the
 * host itself and gives null. Otherwise it creates a BannerView whose listener carries centred
 * wrap-content layout params, then starts the load. destroyAd posts the destroy and the clearing
 * of the field to the main looper.
 */
package com.ironsource.adapters.bidmachine.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import com.ironsource.adapters.bidmachine.BidMachineAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.model.NetworkSettings
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseBanner
import io.bidmachine.banner.BannerView

/**
 * Holds at most one banner at a time; the banner view itself is what the host shows.
 */
class BidMachineBannerAdapter(networkSettings: NetworkSettings) : LevelPlayBaseBanner<BidMachineAdapter>(networkSettings) {

    /**
     * Each loadAd overwrites this; only the block posted by destroyAd reads and clears it.
     */
    private var bannerView: BannerView? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun loadAd(adData: AdData, context: Context, listener: BannerAdListener) {
        IronLog.ADAPTER_API.verbose()
        // On null the 1002 failure has already gone to the listener, so returning is all that is
        // left.
        val serverData = BidMachineAdapter.getServerData(adData, listener::onAdLoadFailed) ?: return

        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        bannerView = BannerView(context).apply {
            setListener(BidMachineBannerListener(listener, layoutParams))
            load(serverData)
        }
    }

    override fun destroyAd(adData: AdData) {
        IronLog.ADAPTER_API.verbose()
        // The destroy runs later on the main thread, so the field still holds the view when
        // destroyAd returns.
        mainHandler.post {
            bannerView?.destroy()
            bannerView = null
        }
    }
}
