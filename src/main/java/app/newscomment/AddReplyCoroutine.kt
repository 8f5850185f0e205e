/*
 * Sends a reply from NewsCommentPop with the same five-minute repeat guard as comments, but keeps
 * its state in separate MMKV entries. A reply whose parent carries 10_000 as its id or time is
 * built with buildReplyComment and handed to postReplyAction without any request. Otherwise the
 * request goes out: a failure goes to postComment, and a success hands the server's reply, or a
 * locally built one, to postReplyAction along with the dedupe key. This function writes neither
 * dedupe entry itself.
 */
package app.newscomment

import app.news.util.showToast
import app.share.ShareHelper
import com.android.billingclient.api.v_2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.AuthModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.http.api.RequestExecutor
import zd.ApiServiceHolder
import java.util.UUID
import java.util.concurrent.TimeUnit

internal suspend fun NewsCommentPop.addReplyCoroutine(
    commentString: String
) {
    // The key also holds commentId and createdTime, so the same text under a different parent is not a
    // repeat.
    val currentContent = "$newsId,$commentId,$createdTime,$commentString"
    val lastContent = try {
        MMKV.defaultMMKV().decodeString("last_news_add_reply_content") ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
    // A missing or unreadable time gives 0, so the guard does not fire.
    val lastTime = try {
        MMKV.defaultMMKV().decodeLong("last_news_add_reply_time")
    } catch (e: Exception) {
        e.printStackTrace()
        0L
    }
    // The same reply was already sent within the last five minutes
    if (System.currentTimeMillis() - lastTime <= TimeUnit.MINUTES.toMillis(5)
        && currentContent == lastContent
    ) {
        withContext(Dispatchers.Main) {
            showToast(R.string.comment_repeat)
            loginTipDialog?.dismissSafely()
            dismiss()
        }
        return
    }

    // Replies to a locally created comment are not sent to the server
    if (commentId == 10_000L || createdTime == 10_000L) {
        // Either field equal to 10_000 matches the first field of a comment built locally in
        // addCommentCoroutine.
        val comment = buildReplyComment(commentString)
        postReplyAction(currentContent, comment)
        return
    }

    val params = hashMapOf<String, String>().apply {
        this["news_id"] = newsId.toString()
        this["comment_id"] = commentId.toString()
        // refer_id carries createdTime.
        this["refer_id"] = createdTime.toString()
        this["content"] = commentString
        // Location is resolved as in addCommentCoroutine: v_2.d is used, else the stored AuthModel
        // user, which is written back to v_2.d. lat and lon are sent only when that user is
        // non-null.
        if (isLocationOn) {
            this["show_location"] = "1"
            (v_2.d ?: run {
                val authStr = try {
                    MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val authModel = try {
                    ShareHelper.getGson().fromJson(
                        authStr,
                        AuthModel::class.java
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                authModel?.user
            }.also {
                v_2.d = it
            })?.run {
                this@apply["lat"] = lat
                this@apply["lon"] = lon
            }
        } else {
            this["show_location"] = "0"
        }
        this["client_id"] = UUID.randomUUID().toString()
    }
    val response = RequestExecutor.fetchWithDefaults(ApiServiceHolder) { it.replyComment(params) }
    val ret = response.data
    val data = ret?.data
    // On failure the dedupe key never reaches postReplyAction, and nothing in this function
    // records the attempt.
    if (response.error != null || ret == null || ret.code != 0 || data == null) {
        postComment()
    } else {
        // A reply missing from the response is replaced by a locally built one rather than treated
        // as failure.
        val comment = data.reply ?: buildReplyComment(commentString)
        postReplyAction(currentContent, comment)
    }
}
