// Stand-in for the mediation host's format adapter base classes (the host is not part of this project).
package com.unity3d.mediation.adapters.levelplay

import android.app.Activity
import android.content.Context
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.model.NetworkSettings

/** A format adapter, built from the settings that carry its network adapter of type [T]. */
abstract class LevelPlayBaseAd<T>(private val networkSettings: NetworkSettings) {

    @Suppress("UNCHECKED_CAST")
    fun getNetworkAdapter(): T? = networkSettings.networkAdapter as T?

    abstract fun destroyAd(adData: AdData)
}

abstract class LevelPlayBaseBanner<T>(networkSettings: NetworkSettings) : LevelPlayBaseAd<T>(networkSettings) {

    abstract fun loadAd(adData: AdData, context: Context, listener: BannerAdListener)
}

abstract class LevelPlayBaseFullScreen<T, L : InterstitialAdListener>(networkSettings: NetworkSettings) :
    LevelPlayBaseAd<T>(networkSettings) {

    abstract fun loadAd(adData: AdData, context: Context, listener: L)

    abstract fun showAd(adData: AdData, activity: Activity, listener: L)

    abstract fun isAdAvailable(adData: AdData): Boolean
}

abstract class LevelPlayBaseInterstitial<T>(networkSettings: NetworkSettings) :
    LevelPlayBaseFullScreen<T, InterstitialAdListener>(networkSettings)

abstract class LevelPlayBaseRewardedVideo<T>(networkSettings: NetworkSettings) :
    LevelPlayBaseFullScreen<T, RewardedVideoAdListener>(networkSettings) {

    /** A network without bidding leaves this as it is. */
    open fun collectBiddingData(adData: AdData?, context: Context, biddingDataCallback: BiddingDataCallback) {
    }
}
