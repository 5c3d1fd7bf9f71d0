// Stand-in for the BidMachine SDK's rewarded ad (the network's SDK is not part of this project).
package io.bidmachine.rewarded

import android.content.Context
import io.bidmachine.FullScreenAd
import io.bidmachine.FullScreenAdListener

interface RewardedListener : FullScreenAdListener<RewardedAd> {

    fun onAdRewarded(ad: RewardedAd)
}

@Suppress("UNUSED_PARAMETER")
class RewardedAd(context: Context) : FullScreenAd<RewardedAd, RewardedListener>() {

    override fun onShown(listener: RewardedListener?) {
        listener?.onAdRewarded(this)
    }
}
