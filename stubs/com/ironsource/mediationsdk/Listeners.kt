// Stand-in for the mediation host's ad listeners (the host is not part of this project).
package com.ironsource.mediationsdk.adunit.adapter.listener

import android.view.View
import android.widget.FrameLayout
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType

interface InterstitialAdListener {

    fun onAdLoadSuccess()

    fun onAdLoadSuccess(additionalData: Map<String, Any>)

    fun onAdLoadFailed(adapterErrorType: AdapterErrorType, errorCode: Int, errorMessage: String)

    fun onAdOpened()

    fun onAdShowFailed(errorCode: Int, errorMessage: String)

    fun onAdClicked()

    fun onAdClosed()
}

interface RewardedVideoAdListener : InterstitialAdListener {

    fun onAdRewarded()
}

interface BannerAdListener {

    fun onAdLoadSuccess(view: View, layoutParams: FrameLayout.LayoutParams)

    fun onAdLoadSuccess(view: View, layoutParams: FrameLayout.LayoutParams, additionalData: Map<String, Any>)

    fun onAdLoadFailed(adapterErrorType: AdapterErrorType, errorCode: Int, errorMessage: String)

    fun onAdOpened()

    fun onAdClicked()
}
