/*
 * Drives each format adapter the way the host does and checks the exact order of events a shared
 * Recorder collects. Robolectric supplies the application, an activity taken through setup, and a
 * main looper. The tests drain that looper explicitly, so posted destroys and delayed expiries
 * happen at a chosen point. Each network has one NetworkSettings holding its network adapter, and
 * each test builds fresh format adapters over it.
 */
package com.ironsource.adapters

import android.app.Activity
import android.os.Looper
import com.ironsource.adapters.bidmachine.BidMachineAdapter
import com.ironsource.adapters.bidmachine.banner.BidMachineBannerAdapter
import com.ironsource.adapters.bidmachine.interstitial.BidMachineInterstitialAdapter
import com.ironsource.adapters.bidmachine.interstitial.BidMachineInterstitialListener
import com.ironsource.adapters.bidmachine.rewarded.BidMachineRewardedAdapter
import com.ironsource.adapters.moloco.MolocoAdapter
import com.ironsource.adapters.moloco.banner.MolocoBannerAdapter
import com.ironsource.adapters.moloco.interstitial.MolocoInterstitialAdapter
import com.ironsource.adapters.moloco.rewarded.MolocoRewardedAdapter
import com.ironsource.adapters.moloco.rewarded.MolocoRewardedLoadListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.model.NetworkSettings
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.MolocoAdError
import io.bidmachine.interstitial.InterstitialAd
import io.bidmachine.utils.BMError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Each format adapter as the host drives it, over the stand-in network SDKs. */
@RunWith(RobolectricTestRunner::class)
class AdaptersTest {
    private val context = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val moloco = NetworkSettings(MolocoAdapter())
    private val bidMachine = NetworkSettings(BidMachineAdapter())
    /**
     * The Moloco data carries an adUnitId and the non-empty payload "{}", so getLoadParams passes.
     * The BidMachine data needs only its payload, whose creativeId appears in load events as
     * {creativeId=c1}.
     */
    private val molocoAd = AdData("{}", mapOf("adUnitId" to "unit"))
    private val bidMachineAd = AdData("{\"creativeId\":\"c1\"}", emptyMap())
    /**
     * JUnit builds a new test instance for each test, so every test starts with an empty event
     * list.
     */
    private val host = Recorder()

    @Test
    fun molocoRewardedShowsOnlyOnceLoadedAndUntilDestroyedOnTheMainThread() {
        val adapter = MolocoRewardedAdapter(moloco)
        // Before any load, availability is false, and this show records "show failed 1001 Ad not
        // available".
        adapter.showAd(molocoAd, activity, host)
        adapter.loadAd(molocoAd, context, host)
        // Once loaded, this show yields opened, rewarded and closed in that order.
        adapter.showAd(molocoAd, activity, host)
        adapter.loadAd(molocoAd, context, host)
        // The second load makes a new ad available, and destroyAd only posts, so the next
        // assertion still sees it as available.
        adapter.destroyAd(molocoAd)
        assertTrue(adapter.isAdAvailable(molocoAd))
        // Draining the main looper runs the posted destroy, which clears the ad, so availability
        // becomes false.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(adapter.isAdAvailable(molocoAd))
        assertEquals(listOf("show failed 1001 Ad not available", "loaded", "opened", "rewarded", "closed", "loaded"), host.events)
    }

    @Test
    fun molocoBannerLoadsItsOwnViewAndReportsShownAndClicked() {
        // "loaded Banner -2 -2 17" names the view's class and its layout params: WRAP_CONTENT is
        // -2 for width and height, and Gravity.CENTER is 17.
        MolocoBannerAdapter(moloco).loadAd(molocoAd, context, host)
        val banner = host.view as Banner
        // Opened is expected only after the view is attached, and clicked after performClick.
        activity.setContentView(banner)
        banner.performClick()
        assertEquals(listOf("loaded Banner -2 -2 17", "opened", "clicked"), host.events)
    }

    @Test
    fun molocoInterstitialLoadsAndShows() {
        val adapter = MolocoInterstitialAdapter(moloco)
        adapter.loadAd(molocoAd, context, host)
        adapter.showAd(molocoAd, activity, host)
        assertEquals(listOf("loaded", "opened", "closed"), host.events)
    }

    @Test
    fun molocoLoadFailsWithoutParamsAndIsNoFillOnlyForAdLoadFailed() {
        val adapter = MolocoRewardedAdapter(moloco)
        // These three loads follow the order of checks in getLoadParams. A missing adUnitId fails
        // first. An id with an empty payload gives "serverData is empty". The payload "no bid"
        // passes validation and gets NO_FILL with code 1000 from the load itself.
        adapter.loadAd(AdData("{}", emptyMap()), context, host)
        adapter.loadAd(AdData("", mapOf("adUnitId" to "unit")), context, host)
        adapter.loadAd(AdData("no bid", mapOf("adUnitId" to "unit")), context, host)
        // A load failure of type AD_DESTROYED is recorded as INTERNAL with that type's code 1001,
        // so only the no-fill case is reported as NO_FILL.
        MolocoRewardedLoadListener(host).onAdLoadFailed(MolocoAdError(MolocoAdError.ErrorType.AD_DESTROYED, "gone"))
        assertEquals(
            listOf(
                "failed INTERNAL 1002 Missing params - adUnitId",
                "failed INTERNAL 1002 serverData is empty",
                "failed NO_FILL 1000 No ad in the bid response",
                "failed INTERNAL 1001 gone"
            ),
            host.events
        )
    }

    @Test
    fun molocoBiddingDataNeedsTheNetworkAdapter() {
        // With a network adapter present, the bidding data arrives as a map with a token key.
        // NetworkSettings(null) instead yields "Adapter is not available". The adData argument is
        // null in both calls.
        MolocoRewardedAdapter(moloco).collectBiddingData(null, context, host)
        MolocoRewardedAdapter(NetworkSettings(null)).collectBiddingData(null, context, host)
        assertTrue(host.events[0].startsWith("bidding data {token="))
        assertEquals("bidding failed Adapter is not available", host.events[1])
    }

    @Test
    fun bidMachineBannerLoadsWithOrWithoutCreativeIdAndOpensWhenAttached() {
        val adapter = BidMachineBannerAdapter(bidMachine)
        // The payload "{}" has no creativeId, so the first load event has no map. The second
        // carries {creativeId=c1}. Both report centred wrap-content params.
        adapter.loadAd(AdData("{}", emptyMap()), context, host)
        adapter.loadAd(bidMachineAd, context, host)
        activity.setContentView(host.view)
        host.view!!.performClick()
        assertEquals(
            listOf("loaded BannerView -2 -2 17", "loaded BannerView -2 -2 17 {creativeId=c1}", "opened", "clicked"),
            host.events
        )
    }

    @Test
    fun bidMachineInterstitialShowsOnlyOnceLoadedAndLoadErrorsAreNoFillOnlyForTheNoFillCode() {
        val adapter = BidMachineInterstitialAdapter(bidMachine)
        adapter.showAd(bidMachineAd, activity, host)
        // The empty payload fails in getServerData with 1002 before any network call. "no bid"
        // reaches BidMachine and comes back with its no-fill code, 3, recorded as NO_FILL.
        adapter.loadAd(AdData("", emptyMap()), context, host)
        adapter.loadAd(AdData("no bid", emptyMap()), context, host)
        // Any other BMError code, here NOT_LOADED as 4, is mapped to INTERNAL by getLoadErrorType.
        BidMachineInterstitialListener(host).onAdLoadFailed(InterstitialAd(context), BMError(BMError.NOT_LOADED, "not loaded"))
        adapter.loadAd(bidMachineAd, context, host)
        // After a good load the show records opened and closed, with no reward for an
        // interstitial.
        adapter.showAd(bidMachineAd, activity, host)
        assertEquals(
            listOf(
                "show failed 1001 Ad not available",
                "failed INTERNAL 1002 serverData is empty",
                "failed NO_FILL 3 No fill",
                "failed INTERNAL 4 not loaded",
                "loaded {creativeId=c1}", "opened", "closed"
            ),
            host.events
        )
    }

    @Test
    fun bidMachineRewardedShowsOrFailsOnExpiry() {
        val adapter = BidMachineRewardedAdapter(bidMachine)
        adapter.loadAd(bidMachineAd, context, host)
        adapter.showAd(bidMachineAd, activity, host)
        // This second ad is never shown. Advancing the main looper by an hour lets its expiry
        // fire, which is recorded as "failed INTERNAL 1001 Ad expired".
        adapter.loadAd(bidMachineAd, context, host)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1))
        assertEquals(
            listOf(
                "loaded {creativeId=c1}", "opened", "rewarded", "closed",
                "loaded {creativeId=c1}", "failed INTERNAL 1001 Ad expired"
            ),
            host.events
        )
    }
}
