/*
 * Handles incoming Firebase Cloud Messaging messages and new registration tokens. Each received
 * message is processed in a coroutine on PermissionScopes.defaultScope. A comment-push payload
 * (jump_page "4" with an image, title and content) logs an analytics event and, if notifications
 * are enabled, starts loading the image for a notice notification. Every message then triggers an
 * activateUser request. New tokens go to updateFcmToken, which uploads them and records the
 * outcome in MMKV under "FCM_TOKEN".
 */
package com.telrenia.android.localnews.service

import zd.ApiServiceHolder
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.req.FcmTokenReq
import com.tencent.mmkv.MMKV
import app.news.util.Analytics
import app.news.util.PermissionScopes
import app.news.util.PermissionUtils
import app.http.api.RequestExecutor
import kotlinx.coroutines.launch
import app.notification.NoticeNotificationBuilder
import push.NewsImageCallback
import app.push.NotificationHelper

class FCMService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // The launch is not awaited, so the callback returns before any of this work finishes.
        PermissionScopes.defaultScope.launch {
            message.data.toString()
            val msg = message.data
            if (null != msg) {
                var jumpPage = msg["jump_page"]
                msg.toString()
                // Only evaluated; the notification part is parsed lazily on first access
                message.notification
                msg.toString()
                // Only jump_page "4" produces a notification; any other value skips straight to
                // the activateUser call.
                if (jumpPage == "4") {
                    val imgUrl = msg["imgUrl"]
                    val title = msg["title"]
                    val content = msg["content"]
                    val type = msg["type"]
                    // imgUrl, title and content must all be non-empty, or both the analytics event
                    // and the notification are dropped; type may be null.
                    if (!imgUrl.isNullOrEmpty() && !title.isNullOrEmpty() && !content.isNullOrEmpty()) {
                        // The type becomes an analytics label: for example, "2" gives
                        // "ReferComment" and logs From=ReferComment. Any other type, null
                        // included, gives "", which takeIf turns into null so nothing is logged.
                        when(type) {
                            "1" -> {
                                "ReplyComment"
                            }
                            "2" -> {
                                "ReferComment"
                            }
                            "3" -> {
                                "LikeComment"
                            }
                            else -> {
                                msg.toString()
                                ""
                            }
                        }.takeIf(String::isNotEmpty)?.let {
                            Analytics.logEvent("Sum_CommentPush_Show", "From", it)
                        }
                        // A null type is interpolated as the text "null".
                        val extras = listOf("notice_type" to "$type")
                        val context = NewsApplication.INSTANCE.applicationContext
                        // The analytics event is logged before this check, so it is recorded even
                        // when notifications are disabled and nothing is shown.
                        if (PermissionUtils.isNotificationEnabled(context)) {
                            // The bitmap is requested at 94 by 64. Building and posting the
                            // notification are left to NewsImageCallback, which receives the
                            // builder and the URL.
                            NotificationHelper.loadBitmap(
                                imgUrl,
                                94f, 64f,
                                NewsImageCallback(
                                    NoticeNotificationBuilder(title, content, extras),
                                    imgUrl
                                )
                            )
                        }
                    }
                }
            }
            // This runs for every message, whatever its payload, and its result is ignored.
            RequestExecutor.fetchWithDefaults(ApiServiceHolder) {
                activateUser()
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        updateFcmToken(token)
    }

    companion object {
        /**
         * This returns as soon as the coroutine is launched, before the upload completes; being in
         * the companion, it needs no service instance.
         */
        fun updateFcmToken(token: String) {
            PermissionScopes.defaultScope.launch {
                val r = RequestExecutor.fetchWithDefaults(ApiServiceHolder) {
                    uploadFcmToken(FcmTokenReq(token))
                }
                val data = r.data
                val data1 = data?.data
                // The upload counts as failed if an error is reported or if the inner data is
                // missing. For example, a response whose data is present but whose data.data is
                // null still takes this branch.
                if (r.error != null || data1 == null) {
                    r.error.toString()
                    // Keep the token so the upload can be retried later
                    try {
                        MMKV.defaultMMKV().q("FCM_TOKEN", token)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // On success, the same "FCM_TOKEN" key is passed to w.
                    try {
                        MMKV.defaultMMKV().w("FCM_TOKEN")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
