/*
 * Applies a reply like change in three steps. It writes the flag for the reply, keyed by news,
 * comment and reply id, to the local database. It then sends the request on the IO dispatcher and
 * posts a CommentLikeChangeEvent carrying the reply id.
 */
package app.reply

import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

suspend fun updateReplyLike(reply: ReplyComment, like: Boolean) {
    CommentLikeHelper.dao.updateCommentLikeStatus(
        reply.newId, reply.commentId, reply.id,
        if (like) 1 else 0
    )
    withContext(Dispatchers.IO) {
        replyLike(reply, like)
    }
    val event = CommentLikeChangeEvent(reply.newId, reply.commentId, reply.id, like)
    EventBusHolder.get()?.post(
        CommentLikeChangeEvent::class.java.name,
        event
    )
}
