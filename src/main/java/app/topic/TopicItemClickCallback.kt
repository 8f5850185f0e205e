package app.topic

import android.view.View
import app.news.util.isRapidRepeat
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.topic.TopicActivity
import newsdetail.NewsDetailNavigator

/**
 * Item clicks of the topic list; index is the action code: 0 opens the news, 9 its media page,
 * 23 its comments. Other codes are ignored.
 */
class TopicItemClickCallback(private val activity: TopicActivity) : (View, Any?, Int) -> Unit {
    override fun invoke(view: View, any: Any?, index: Int) {
        if (isRapidRepeat()) {
            return
        }
        if (any !is News) {
            return
        }
        when (index) {
            0 -> {
                any.isRead = 1
                NewsDetailNavigator.openFromNews(activity, any)
            }

            9 -> MediaDetailActivity.start(
                activity,
                any.mediaId,
                any.mediaName,
                any.mediaIconUrl,
                any.mediaHomeUrl
            )

            23 -> CommentListActivity.start(activity, any.newsId, false)
            else -> {}
        }
    }
}
