/*
 * Loads a Moloco banner in two asynchronous steps. MolocoAdapter.getLoadParams supplies the ad
 * unit id and payload, or reports failure 1002 itself. Moloco.createBanner then builds the banner.
 * In its callback the banner is kept, given a show listener, and loaded with the payload through a
 * load listener that receives the layout params and the banner. destroyAd posts the destroy and
 * clearing to the main looper.
 */
package com.ironsource.adapters.moloco.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import com.ironsource.adapters.moloco.MolocoAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.model.NetworkSettings
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.Moloco
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseBanner

/**
 * Holds at most one banner at a time; the banner view itself is what the host shows.
 */
class MolocoBannerAdapter(networkSettings: NetworkSettings) : LevelPlayBaseBanner<MolocoAdapter>(networkSettings) {

    private var banner: Banner? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun loadAd(adData: AdData, context: Context, listener: BannerAdListener) {
        // The destructured pair is the ad unit id and the payload. Null means the 1002 failure was
        // already reported.
        val (adUnitId, serverData) = MolocoAdapter.getLoadParams(adData, listener::onAdLoadFailed) ?: return

        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        // The callback has three outcomes. An error is forwarded with Moloco's own code and
        // message, as INTERNAL. A banner with no error goes on to load. Neither of the two yields
        // code 1000.
        Moloco.createBanner(context, MolocoAdapter.getMediationInfo(), adUnitId) { createdBanner, molocoError ->
            if (molocoError != null) {
                IronLog.ADAPTER_CALLBACK.error(String.format("errorCode = %s, errorMessage = %s", molocoError.errorCode, molocoError.description))
                listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, molocoError.errorCode, molocoError.description)
            } else if (createdBanner != null) {
                // The banner is kept before its load starts, so destroyAd can release it from this
                // point on.
                banner = createdBanner
                createdBanner.adShowListener = MolocoBannerShowListener(listener)
                // The load listener receives the banner itself and the centred wrap-content
                // params, which is how the view reaches the host.
                createdBanner.load(serverData, MolocoBannerLoadListener(listener, layoutParams, createdBanner))
            } else {
                listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1000, "invalid configuration")
            }
        }
    }

    override fun destroyAd(adData: AdData) {
        IronLog.ADAPTER_API.verbose()
        mainHandler.post {
            banner?.destroy()
            banner = null
        }
    }
}
