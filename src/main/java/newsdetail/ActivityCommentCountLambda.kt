/*
 * Handles a comment-count event from the comment list by copying the new count onto the detail
 * activity's news and its like/share bar, ignoring events for other news ids.
 */
package newsdetail

import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

/**
 * 更新评论数
 */
class ActivityCommentCountLambda(private val activity: NewsDetailActivity) :
    (CommentListActivityUpdateCommentCountEvent) -> Unit {
    override fun invoke(event: CommentListActivityUpdateCommentCountEvent) {
        if (activity.newsId == event.newsId) {
            val commentCount = event.commentCount
            activity.news?.commentCount = commentCount
            activity.binding.likeShareView.setCommentCount(commentCount)
        }
    }
}
