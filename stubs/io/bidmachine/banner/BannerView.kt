/*
 * Stand-in for the BidMachine SDK's banner (the network's SDK is not part of this project): a loaded
 * banner reports its impression when attached to a window, and a click from performClick().
 */
package io.bidmachine.banner

import android.content.Context
import android.widget.FrameLayout
import io.bidmachine.AdListener
import io.bidmachine.AdLoader

interface BannerListener : AdListener<BannerView>

class BannerView(context: Context) : FrameLayout(context) {

    private val loader = AdLoader<BannerView, BannerListener>(this)
    val auctionResult get() = loader.auctionResult

    fun setListener(listener: BannerListener?) {
        loader.listener = listener
    }

    fun load(payload: String) = loader.load(payload)

    fun destroy() = loader.destroy()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (auctionResult != null) loader.listener?.onAdImpression(this)
    }

    override fun performClick(): Boolean {
        loader.listener?.onAdClicked(this)
        return super.performClick()
    }
}
