/*
 * Loads, shows and releases one Moloco interstitial. The ad unit id and payload come from
 * MolocoAdapter.getLoadParams. Moloco.createInterstitial builds the ad asynchronously, and its
 * callback stores the ad and loads it with a load listener. Unlike BidMachine, the show listener
 * is attached only when showAd calls show. Availability follows the ad's isLoaded flag. destroyAd
 * posts the destroy and clearing to the main looper.
 */
package com.ironsource.adapters.moloco.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ironsource.adapters.moloco.MolocoAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.model.NetworkSettings
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.Moloco
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseInterstitial

/**
 * Holds at most one interstitial at a time, as the rewarded adapter does.
 */
class MolocoInterstitialAdapter(networkSettings: NetworkSettings) : LevelPlayBaseInterstitial<MolocoAdapter>(networkSettings) {

    private var interstitialAd: InterstitialAd? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun loadAd(adData: AdData, context: Context, listener: InterstitialAdListener) {
        val (adUnitId, serverData) = MolocoAdapter.getLoadParams(adData, listener::onAdLoadFailed) ?: return

        // An error takes precedence and is reported as INTERNAL with Moloco's code. An ad with no
        // error is loaded. Neither of the two gives failure 1000 with the message "invalid
        // configuration".
        Moloco.createInterstitial(MolocoAdapter.getMediationInfo(), adUnitId) { createdInterstitial, molocoError ->
            if (molocoError != null) {
                IronLog.ADAPTER_CALLBACK.error(String.format("errorCode = %s, errorMessage = %s", molocoError.errorCode, molocoError.description))
                listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, molocoError.errorCode, molocoError.description)
            } else if (createdInterstitial != null) {
                // The ad is stored before the load finishes. isAdAvailable reads isLoaded, so a
                // stored but unloaded ad still counts as unavailable.
                interstitialAd = createdInterstitial
                createdInterstitial.load(serverData, MolocoInterstitialLoadListener(listener))
            } else {
                listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1000, "invalid configuration")
            }
        }
    }

    override fun showAd(adData: AdData, activity: Activity, listener: InterstitialAdListener) {
        IronLog.ADAPTER_API.verbose()
        if (!isAdAvailable(adData)) {
            listener.onAdShowFailed(1001, "Ad not available")
            return
        }

        // Each show gets a fresh MolocoInterstitialShowListener bound to the listener passed to
        // this call.
        interstitialAd?.show(MolocoInterstitialShowListener(listener))
    }

    override fun isAdAvailable(adData: AdData): Boolean {
        // Comparing with true gives false both when no ad is held and when it has not finished
        // loading.
        return interstitialAd?.isLoaded == true
    }

    override fun destroyAd(adData: AdData) {
        IronLog.ADAPTER_API.verbose()
        // The field is cleared only when this runs on the main thread.
        mainHandler.post {
            interstitialAd?.destroy()
            interstitialAd = null
        }
    }
}
