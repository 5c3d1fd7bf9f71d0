/*
 * Loads, shows and releases one BidMachine interstitial. loadAd validates the payload through
 * BidMachineAdapter.getServerData, then stores a new InterstitialAd whose listener forwards its
 * events to the host. showAd checks isAdAvailable first and reports show failure 1001 when nothing
 * can be shown. destroyAd posts the destroy and the clearing to the main looper, so availability
 * changes only once that block runs.
 */
package com.ironsource.adapters.bidmachine.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ironsource.adapters.bidmachine.BidMachineAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.model.NetworkSettings
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseInterstitial
import io.bidmachine.interstitial.InterstitialAd

/**
 * Holds at most one interstitial at a time; a new load replaces the reference.
 */
class BidMachineInterstitialAdapter(networkSettings: NetworkSettings) : LevelPlayBaseInterstitial<BidMachineAdapter>(networkSettings) {

    private var interstitialAd: InterstitialAd? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun loadAd(adData: AdData, context: Context, listener: InterstitialAdListener) {
        IronLog.ADAPTER_API.verbose()
        val serverData = BidMachineAdapter.getServerData(adData, listener::onAdLoadFailed) ?: return

        interstitialAd = InterstitialAd(context).apply {
            setListener(BidMachineInterstitialListener(listener))
            load(serverData)
        }
    }

    override fun showAd(adData: AdData, activity: Activity, listener: InterstitialAdListener) {
        IronLog.ADAPTER_API.verbose()
        // An ad that was never loaded, or has been cleared, fails here with 1001, and show is not
        // called.
        if (!isAdAvailable(adData)) {
            listener.onAdShowFailed(1001, "Ad not available")
            return
        }

        interstitialAd?.show()
    }

    override fun isAdAvailable(adData: AdData): Boolean {
        // Comparing with true turns a null ad into false. The result is otherwise whatever canShow
        // reports for the held ad.
        return interstitialAd?.canShow() == true
    }

    override fun destroyAd(adData: AdData) {
        IronLog.ADAPTER_API.verbose()
        mainHandler.post {
            interstitialAd?.destroy()
            interstitialAd = null
        }
    }
}
