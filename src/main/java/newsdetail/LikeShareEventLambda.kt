/*
 * Copies like and share counts from an event onto the detail activity's news and rebinds its
 * like/share bar. Events that the bar raised itself are skipped, and nothing happens when the
 * activity has no news.
 */
package newsdetail

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class LikeShareEventLambda(
    private val activity: NewsDetailActivity
) : (LikeShareEvent) -> Unit {

    override fun invoke(event: LikeShareEvent) {
        if (!event.isFromViewSelf) {
            activity.news?.let {
                it.shareCount = event.shareCount
                it.likeCount = event.likeCount
                it.readCount = event.shareCount
                activity.binding.likeShareView.bindNews(it)
            }
        }
    }
}
