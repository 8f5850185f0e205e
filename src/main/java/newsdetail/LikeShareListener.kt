/*
 * Passes news changes made in the like/share bar to the activity's content fragment, which
 * refreshes its paragraph. Nothing happens when no content fragment exists.
 */
package newsdetail

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.widget.LikeShareView

class LikeShareListener(
    private val activity: NewsDetailActivity
) : LikeShareView.OnNewsUpdateListener {

    override fun onNewsUpdated(news: News) {
        activity.contentFragment?.updateNewsParagraph(news)
    }
}
