/*
 * Sends a news comment from the NewsCommentPop popup and blocks an identical resend within five
 * minutes. The repeat guard uses two MMKV entries, the last news-id/text pair and its send time.
 * They are read before the request and written only after a successful response, so a failed send
 * can be retried at once. Location parameters come from v_2.d, or else from the user decoded from
 * the stored AuthModel JSON. On success, the returned comment or one built locally is posted as an
 * AddCommentEvent before onCommonSuccess runs; any failure goes to postComment instead.
 */
package app.newscomment

import app.news.util.showToast
import app.share.ShareHelper
import com.android.billingclient.api.v_2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.http.api.RequestExecutor
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import zd.ApiServiceHolder
import java.util.UUID
import java.util.concurrent.TimeUnit

internal suspend fun NewsCommentPop.addCommentCoroutine(
    commentString: String
) {
    // The dedupe key joins the news id and the text, so news 42 with "hi" gives "42,hi". The text
    // is compared exactly, so a trailing space makes a new key.
    val currentContent = "$newsId,$commentString"
    val lastContent = try {
        MMKV.defaultMMKV().decodeString("last_news_add_comment_content") ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
    // A read failure falls back to 0, which lies far outside the five-minute window, so the guard
    // does not fire.
    val lastTime = try {
        MMKV.defaultMMKV().decodeLong("last_news_add_comment_time")
    } catch (e: Exception) {
        e.printStackTrace()
        0L
    }
    // The same comment was already sent within the last five minutes
    if (System.currentTimeMillis() - lastTime <= TimeUnit.MINUTES.toMillis(5)
        && currentContent == lastContent
    ) {
        // The toast and dismissals are switched to the main thread, while the rest of this
        // function stays on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            showToast(R.string.comment_repeat)
            loginTipDialog?.dismissSafely()
            dismiss()
        }
        return
    }

    val params = hashMapOf<String, String>().apply {
        this["news_id"] = newsId.toString()
        this["content"] = commentString
        // show_location is "1" whenever location is on, but lat and lon are added only when a user
        // is resolved. v_2.d is read first; otherwise the user parsed from the stored AuthModel
        // JSON is used and written back to v_2.d, even when it is null.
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
                (authModel?.user)
            }.also {
                v_2.d = it
            })?.run {
                this@apply["lat"] = lat
                this@apply["lon"] = lon
            }
        } else {
            this["show_location"] = "0"
        }
        // A fresh random UUID is made on every call, so two sends of the same text carry different
        // client ids.
        this["client_id"] = UUID.randomUUID().toString()
    }
    val response = RequestExecutor.fetchWithDefaults(ApiServiceHolder) { it.addComment(params) }
    val ret = response.data
    val data = ret?.data
    // A transport error, a missing body, a non-zero code or missing data all count as failure, and
    // the dedupe entries are then left unchanged.
    if (response.error != null || ret == null || ret.code != 0 || data == null) {
        postComment()
    } else {
        try {
            // These entries are recorded only after success, so the five-minute check compares
            // against the last comment the server accepted.
            MMKV.defaultMMKV().encode("last_news_add_comment_content", currentContent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            MMKV.defaultMMKV().encode("last_news_add_comment_time", System.currentTimeMillis())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The server did not return the comment, so build one locally
        val comment = data.comment ?: run {
            val currentUser = v_2.d ?: run {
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
            }
            val thirdStr = try {
                MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            val thirdAuthModel = try {
                ShareHelper.getGson().fromJson(
                    thirdStr,
                    ThirdAuthModel::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // The first field is 10_000, the value addReplyCoroutine checks to keep replies to
            // such a comment off the server. The name is the third-party name, or else "U"
            // followed by maskName of the user id; the city is filled only when location is on.
            Comment(
                10_000,
                newsId,
                commentString,
                System.currentTimeMillis(),
                thirdAuthModel?.avatar ?: "",
                currentUser?.accountType ?: 0,
                1,
                thirdAuthModel?.name ?: "U${maskName(currentUser?.id?.toString() ?: "")}",
                0,
                0,
                if (isLocationOn) 1 else 0,
                if (isLocationOn) {
                    currentUser?.cityShow ?: ""
                } else {
                    ""
                },
                mutableListOf(),
                0
            )
        }
        // The event is posted under the AddCommentEvent class name as its key.
        EventBusHolder.get().post(AddCommentEvent::class.java.name, AddCommentEvent(comment))
        onCommonSuccess()
    }
}
