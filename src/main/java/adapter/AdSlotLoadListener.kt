package adapter

import app.adapter.AdSlotViewHolder
import app.ads2.AdListener2

/**
 * Listens to the native ad of one news-detail ad slot: once the ad is in, the slot's placeholder
 * background gives way to it.
 */
class AdSlotLoadListener(private val holder: AdSlotViewHolder) : AdListener2 {
    override fun onAdShown(platformId: Int) {
    }

    override fun onAdClosed(closed: Boolean) {
    }

    override fun onAdLoaded() {
        holder.binding.second.background = null
    }

    override fun onAdClicked(platformId: Int) {
    }
}
