// Stand-in for the BidMachine SDK's interstitial (the network's SDK is not part of this project).
package io.bidmachine.interstitial

import android.content.Context
import io.bidmachine.FullScreenAd
import io.bidmachine.FullScreenAdListener

interface InterstitialListener : FullScreenAdListener<InterstitialAd>

@Suppress("UNUSED_PARAMETER")
class InterstitialAd(context: Context) : FullScreenAd<InterstitialAd, InterstitialListener>()
