/*
 * Runs every adapter as a host would and prints what reaches each Recorder, then exercises the
 * activity tracker and the WebView hub. The payload and ad unit id come from system properties
 * with defaults, so other values can be passed on the command line. Banners are attached to a live
 * activity and clicked. Full-screen ads are loaded, then shown at once. Moloco bidding data is
 * requested once. Finally, page events are fired on a hooked WebView and the activity is torn
 * down.
 */
package com.ironsource.adapters

import android.app.Activity
import android.webkit.WebView
import com.ironsource.adapters.bidmachine.BidMachineAdapter
import com.ironsource.adapters.bidmachine.banner.BidMachineBannerAdapter
import com.ironsource.adapters.bidmachine.interstitial.BidMachineInterstitialAdapter
import com.ironsource.adapters.bidmachine.rewarded.BidMachineRewardedAdapter
import com.ironsource.adapters.moloco.MolocoAdapter
import com.ironsource.adapters.moloco.banner.MolocoBannerAdapter
import com.ironsource.adapters.moloco.interstitial.MolocoInterstitialAdapter
import com.ironsource.adapters.moloco.rewarded.MolocoRewardedAdapter
import com.ironsource.adqualitysdk.sdk.parser.ActivityLifecycleListener
import com.ironsource.adqualitysdk.sdk.parser.ActivityLifecycleTracker
import com.ironsource.adqualitysdk.sdk.parser.WebViewListener
import com.ironsource.adqualitysdk.sdk.parser.WebViewListenerHub
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.model.NetworkSettings
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseFullScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the code as its callers do and prints what arrives: as the mediation host, each format
 * adapter with its network adapter; as a caller of the view parser, the tracker and the hub.
 * Not part of the default test run: mvn -B test -Dtest=HostExample [-Dpayload=...] [-DadUnitId=...]
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {

    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        val adData = AdData(System.getProperty("payload", "{\"creativeId\":\"c1\"}"), mapOf("adUnitId" to System.getProperty("adUnitId", "unit")))
        val tracker = ActivityLifecycleTracker()
        // Registering before the activity is built lets the tracker follow that activity from
        // creation to the destroy at the end. No activity is passed here.
        tracker.registerWithApplication(context, null)
        tracker.listeners += recording<ActivityLifecycleListener> { name, _ -> println("ActivityLifecycleListener: $name") }
        val activity = Robolectric.buildActivity(Activity::class.java).setup()

        val bidMachine = NetworkSettings(BidMachineAdapter())
        val moloco = NetworkSettings(MolocoAdapter())
        for ((name, adapter) in listOf("BidMachine banner" to BidMachineBannerAdapter(bidMachine), "Moloco banner" to MolocoBannerAdapter(moloco))) {
            val host = Recorder(name)
            adapter.loadAd(adData, context, host)
            // Only a banner that reached the host as a view is attached and clicked. A failed load
            // leaves view null, and this step is skipped.
            host.view?.let {
                activity.get().setContentView(it)
                it.performClick()
            }
        }
        // Typing the list with the projection in Recorder lets all four adapters share one loop,
        // since each accepts a Recorder as its listener.
        val fullScreen = listOf<Pair<String, LevelPlayBaseFullScreen<*, in Recorder>>>(
            "BidMachine interstitial" to BidMachineInterstitialAdapter(bidMachine),
            "BidMachine rewarded" to BidMachineRewardedAdapter(bidMachine),
            "Moloco interstitial" to MolocoInterstitialAdapter(moloco),
            "Moloco rewarded" to MolocoRewardedAdapter(moloco)
        )
        for ((name, adapter) in fullScreen) {
            val host = Recorder(name)
            adapter.loadAd(adData, context, host)
            // showAd checks availability itself. If the load has not finished by now, the host
            // receives show failed 1001.
            adapter.showAd(adData, activity.get(), host)
        }
        MolocoRewardedAdapter(moloco).collectBiddingData(adData, context, Recorder("Moloco bidding"))

        val webView = WebView(activity.get())
        // Building the hub over the new view registers it. Its listener prints each event name
        // with the arguments after the first, which is always the WebView.
        WebViewListenerHub(webView, "example").listeners += recording<WebViewListener> { name, args ->
            println("WebViewListener: $name ${args.drop(1).joinToString()}")
        }
        // The page events are fired by calling the view's current client directly, without loading
        // a page.
        webView.webViewClient.onPageStarted(webView, "https://example.com/", null)
        webView.webViewClient.onPageFinished(webView, "https://example.com/")
        // Pausing, stopping and destroying the activity drives the remaining lifecycle callbacks
        // to the tracker's listener.
        activity.pause().stop().destroy()
    }
}
