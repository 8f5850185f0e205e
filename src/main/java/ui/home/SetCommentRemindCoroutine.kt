/*
 * Sends a mute or unmute setting for one comment reply on the IO dispatcher and brackets the call
 * with loading flags on loadingLiveData. The outcome goes to stateLiveData as a Triple of a
 * success flag, commentId and replyId. Observers can use the two ids to match the result to the
 * item they toggled.
 */
package ui.home

import zd.ApiServiceHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NoticeViewModel.SetCommentRemindCoroutine(
    commentId: Long,
    replyId: Long,
    newsId: Long,
    mute: Boolean
) {
    loadingLiveData.postValue(true)
    val (response, rawBody) = withContext(Dispatchers.IO) {
        ApiServiceHolder.fetchWithDefaults {
            // Every id is sent as a decimal string, and mute maps notice_flag to "1" when true and
            // "0" when false.
            return@fetchWithDefaults it.setCommentRemind(
                hashMapOf(
                    "news_id" to newsId.toString(), "comment_id" to commentId.toString(), "reply_id" to replyId.toString(),
                    "notice_flag" to if (mute) "1" else "0"
                )
            )
        }
    }
    // Loading is cleared before any result is posted, on success and failure alike.
    loadingLiveData.postValue(false)
    // Success needs no raw body, a parsed response and code 0; anything else posts false.
    if (rawBody == null && response != null) {
        if (response.code == 0) {
            stateLiveData.postValue(
                Triple(
                    true,
                    commentId,
                    replyId
                )
            )
        } else {
            stateLiveData.postValue(
                Triple(
                    false,
                    commentId,
                    replyId
                )
            )
        }
    } else {
        stateLiveData.postValue(
            Triple(
                false,
                commentId,
                replyId
            )
        )
    }
}
