/*
 * Ad listener for one news item on a detail fragment. When an ad is shown, it sets the fragment's
 * adShownState to 1. When the ad closes with a false flag, it opens that news in the detail screen
 * using the fragment's source, search key and paging state. Load and click events do nothing.
 */
package newsdetail

import androidx.fragment.app.FragmentActivity
import app.ads2.AdListener2
import com.telrenia.android.localnews.model.News

class ReadNewsDialogCallback(
    private val fragmentRef: BaseNewsDetailFragment<*>,
    private val news: News
) : AdListener2 {

    override fun onAdLoaded() {
    }

    override fun onAdShown(i: Int) {
        this.fragmentRef.adShownState = 1
    }

    override fun onAdClosed(z: Boolean) {
        if (!z) {
            val fragmentRef2 = this.fragmentRef
            val requireActivity: FragmentActivity = fragmentRef2.requireActivity()
            NewsDetailNavigator.openNewsDetail(
                requireActivity,
                this.news,
                fragmentRef2.newsFrom,
                fragmentRef2.searchKey,
                fragmentRef2.loadParam,
                fragmentRef2.currentNews?.newsId ?: 0L,
                fragmentRef2.preferenceId
            )
        }
    }

    override fun onAdClicked(i: Int) {
    }
}
