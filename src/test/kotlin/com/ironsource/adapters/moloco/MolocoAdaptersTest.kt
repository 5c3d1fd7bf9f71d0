package com.ironsource.adapters.moloco

import android.app.Activity
import android.os.Looper
import com.ironsource.adapters.Recorder
import com.ironsource.adapters.moloco.rewarded.MolocoRewardedAdapter
import com.ironsource.adapters.moloco.rewarded.MolocoRewardedLoadListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.model.NetworkSettings
import com.moloco.sdk.publisher.MolocoAdError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MolocoAdaptersTest {
    private val context = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).get()
    private val settings = NetworkSettings(MolocoAdapter())
    private val adData = AdData("{}", mapOf("adUnitId" to "unit"))
    private val host = Recorder()

    @Test
    fun rewardedLoadsAndShows() {
        val adapter = MolocoRewardedAdapter(settings)
        adapter.loadAd(adData, context, host)
        assertTrue(adapter.isAdAvailable(adData))
        adapter.showAd(adData, activity, host)
        assertEquals(listOf("loaded", "opened", "rewarded", "closed"), host.events)
    }

    @Test
    fun rewardedLoadFailsWithoutAdUnitIdOrServerData() {
        val adapter = MolocoRewardedAdapter(settings)
        adapter.loadAd(AdData("{}", emptyMap()), context, host)
        adapter.loadAd(AdData("", mapOf("adUnitId" to "unit")), context, host)
        assertEquals(
            listOf(
                "failed ADAPTER_ERROR_TYPE_INTERNAL 1002 Missing params - adUnitId",
                "failed ADAPTER_ERROR_TYPE_INTERNAL 1002 serverData is empty"
            ),
            host.events
        )
    }

    @Test
    fun rewardedShowFailsUntilLoadedAndAfterDestroy() {
        val adapter = MolocoRewardedAdapter(settings)
        adapter.showAd(adData, activity, host)
        adapter.loadAd(adData, context, host)
        adapter.destroyAd(adData)
        assertTrue(adapter.isAdAvailable(adData))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(adapter.isAdAvailable(adData))
        assertEquals(listOf("show failed 1001 Ad not available", "loaded"), host.events)
    }

    @Test
    fun loadErrorsMapToNoFillOnlyForAdLoadFailed() {
        MolocoRewardedAdapter(settings).loadAd(AdData("no bid", mapOf("adUnitId" to "unit")), context, host)
        MolocoRewardedLoadListener(host).onAdLoadFailed(MolocoAdError(MolocoAdError.ErrorType.AD_DESTROYED, "gone"))
        assertEquals(
            listOf(
                "failed ADAPTER_ERROR_TYPE_NO_FILL 1000 No ad in the bid response",
                "failed ADAPTER_ERROR_TYPE_INTERNAL 1001 gone"
            ),
            host.events
        )
    }

    @Test
    fun biddingDataNeedsTheNetworkAdapter() {
        MolocoRewardedAdapter(settings).collectBiddingData(null, context, host)
        MolocoRewardedAdapter(NetworkSettings(null)).collectBiddingData(null, context, host)
        assertEquals(listOf("bidding data [token]", "bidding failed Adapter is not available"), host.events)
    }
}
