package com.ironsource.adapters.bidmachine

import com.ironsource.adapters.Recorder
import com.ironsource.adapters.bidmachine.interstitial.BidMachineInterstitialListener
import io.bidmachine.interstitial.InterstitialAd
import io.bidmachine.utils.BMError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BidMachineAdaptersTest {
    private val context = RuntimeEnvironment.getApplication()
    private val host = Recorder()

    @Test
    fun loadErrorsMapToNoFillOnlyForTheNoFillCode() {
        val ad = InterstitialAd(context)
        ad.setListener(BidMachineInterstitialListener(host))
        ad.load("no bid")
        BidMachineInterstitialListener(host).onAdLoadFailed(ad, BMError(BMError.NOT_LOADED, "not loaded"))
        assertEquals(
            listOf("failed ADAPTER_ERROR_TYPE_NO_FILL 3 No fill", "failed ADAPTER_ERROR_TYPE_INTERNAL 4 not loaded"),
            host.events
        )
    }
}
