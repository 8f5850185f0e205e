/*
 * Builds the parameters for liking or unliking one comment and sends them through likeComment with
 * the executor's default handling.
 */
package app.reply

import app.http.api.RequestExecutor
import zd.ApiServiceHolder
import com.telrenia.android.localnews.network.rsp.comment.Comment
import java.util.HashMap
import java.util.UUID

suspend fun commentLike(comment: Comment, like: Boolean) =
    HashMap<String, String>().apply {
        put("news_id", comment.newId.toString())
        put("comment_id", comment.id.toString())
        put("cancel", if (like) "0" else "1")
        // A new random id is made on every call, so two calls never share one.
        put("client_id", UUID.randomUUID().toString())
    }.let { params ->
        RequestExecutor.Defaults.fetchWithDefaults(ApiServiceHolder) {
            likeComment(params)
        }
    }
