/*
 * Ad listener whose only effect comes on load: it paints the owner's binding.second container with
 * the white_greyish color, while clicks, shows and closes are ignored.
 */
package app.adapter

import androidx.core.content.ContextCompat
import app.ads2.AdListener2
import com.telrenia.android.localnews.R

class BackgroundUpdater(val owner: AdSlotViewHolder) : AdListener2 {

    override fun onAdClicked(adType: Int) {
    }

    override fun onAdShown(adType: Int) {
    }

    override fun onAdClosed(isCloseFree: Boolean) {
    }

    override fun onAdLoaded() {
        owner.binding.second.also { container ->
            container.setBackgroundColor(ContextCompat.getColor(container.context, R.color.white_greyish))
        }
    }
}
