/*
 * Applies a comment like change both locally and on the server. On an IO coroutine it writes the
 * like flag to the local database through the shared dao, sends the request with commentLike, and
 * then posts a CommentLikeChangeEvent keyed by the event class name. updateReplyLike uses the same
 * dao.
 */
package app.reply

import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import app.news.db.DbNewsRepository
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.network.rsp.comment.Comment
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

object CommentLikeHelper {
    fun updateCommentLikeStatus(comment: Comment, like: Boolean) {
        f0_2.a(Dispatchers.IO).launch {
            // A top-level comment has no reply id, so 0 is stored in its place.
            dao.updateCommentLikeStatus(
                comment.newId,
                comment.id,
                0L,
                if (like) 1 else 0
            )
            withContext(Dispatchers.IO) {
                // Runs after the local write, so the stored status changes even if the request
                // fails. If the request throws, the event post below is skipped.
                commentLike(comment, like)
            }
            val event = CommentLikeChangeEvent(comment.newId, comment.id, 0L, like)
            EventBusHolder.get()?.post(
                CommentLikeChangeEvent::class.java.name,
                event
            )
        }
    }

    /**
     * Created on first use and then reused, so comment and reply updates write through one
     * repository.
     */
    val dao by lazy {
        DbNewsRepository(NewsDb.getInstance(NewsApplication.INSTANCE))
    }
}
