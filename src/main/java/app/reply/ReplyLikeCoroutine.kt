/*
 * Builds the parameters for liking or unliking one reply, identified by its news, parent comment
 * and reply ids. cancel is "0" to like and "1" to unlike. It sends them through likeReply with the
 * executor's default handling.
 */
package app.reply

import app.http.api.RequestExecutor
import zd.ApiServiceHolder
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import java.util.HashMap
import java.util.UUID

suspend fun replyLike(comment: ReplyComment, like: Boolean) =
    HashMap<String, String>().apply {
        put("news_id", comment.newId.toString())
        put("comment_id", comment.commentId.toString())
        put("reply_id", comment.id.toString())
        put("cancel", if (like) "0" else "1")
        put("client_id", UUID.randomUUID().toString())
    }.let { params ->
        RequestExecutor.Defaults.fetchWithDefaults(ApiServiceHolder) {
            likeReply(params)
        }
    }
