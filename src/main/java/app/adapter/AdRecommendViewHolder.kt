package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdHelper
import app.ads2.AdListener2
import app.ads2.AdViewHandle
import ui.binding.LinearPairBinding

/**
 * The native ad above a news detail's recommended news. bind shows it while the row is on screen
 * and runs onLoaded once an ad is in; unbind (off screen) and recycle destroy it.
 */
class AdRecommendViewHolder(val binding: LinearPairBinding) : RecyclerView.ViewHolder(binding.root) {
    var adView: AdViewHandle? = null
    val trackedView: View = binding.root

    fun bind(onLoaded: () -> Unit) {
        if (adView != null) return
        adView = AdHelper.showNativeAdSlot(binding.second, "NewsDetails_Recommend", LoadedListener(onLoaded))
    }

    fun unbind() {
        recycle()
    }

    fun recycle() {
        adView?.destroy()
        adView = null
    }

    /** Reacts only to a load; the other callbacks do nothing. */
    private class LoadedListener(private val onLoaded: () -> Unit) : AdListener2 {
        override fun onAdShown(platformId: Int) {
        }

        override fun onAdClosed(closed: Boolean) {
        }

        override fun onAdLoaded() {
            onLoaded()
        }

        override fun onAdClicked(platformId: Int) {
        }
    }
}
