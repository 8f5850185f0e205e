/*
 * Listens to the ad shown before a recommended item is opened. A shown ad sets the fragment's
 * adShownState to 1, and closing the ad without a click opens the held news in a new detail page.
 */
package newsdetail

import app.ads2.AdListener2
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.model.News

/**
 * 点击内容广告回调
 */
class ActionCallback(
    private val fragment: BaseNewsDetailFragment<ViewBinding>,
    private val news: Any
) : AdListener2 {

    override fun onAdShown(type: Int) {
        fragment.adShownState = 1
    }

    override fun onAdClosed(isAlreadyClick: Boolean) {
        if (!isAlreadyClick) {
            // news is typed Any, so the cast throws if the value is not a News. The current news
            // id falls back to 0 when the fragment has no current news.
            NewsDetailNavigator.openNewsDetail(
                fragment.requireActivity(),
                news as News,
                fragment.newsFrom,
                fragment.searchKey,
                fragment.loadParam,
                fragment.currentNews?.newsId ?: 0L,
                fragment.preferenceId
            )
        }
    }

    override fun onAdLoaded() {
    }

    override fun onAdClicked(type: Int) {
    }
}
