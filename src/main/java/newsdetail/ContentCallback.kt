/*
 * Listens to the ad shown before a news link is opened. A shown ad sets adShownState to 0, and
 * closing the ad without a click opens the fragment's current news link, if there is one.
 */
package newsdetail

import app.ads2.AdListener2
import androidx.viewbinding.ViewBinding

/**
 * 内容广告回调
 */
class ContentCallback(
    private val fragment: BaseNewsDetailFragment<ViewBinding>
) : AdListener2 {

    override fun onAdShown(type: Int) {
        fragment.adShownState = 0
    }

    override fun onAdClosed(isAlreadyClick: Boolean) {
        if (!isAlreadyClick) {
            fragment.currentNews?.let {
                fragment.openLink(it, false)
            }
        }
    }

    override fun onAdLoaded() {
    }

    override fun onAdClicked(type: Int) {
    }
}
