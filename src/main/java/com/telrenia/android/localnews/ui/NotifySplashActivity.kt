/*
 * Receives taps on push notifications and forwards them to MainActivity or SplashActivity,
 * carrying over the tap's extras and action. MainActivity is chosen only when StatisticsHub
 * reports enabled and NewsApplication is initialized. A delivery within one second of the previous
 * one is dropped, using lastNewIntentTime, which lives in the companion and is shared by every
 * instance. For accepted taps it cancels the notification when a push id is present, turns the
 * push group into a label, and logs a click event chosen by the "intent_param_from" extra. It then
 * starts the target and finishes itself 500 ms later.
 */
package com.telrenia.android.localnews.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.analytics2.AnalyticsManager
import app.news.util.Analytics
import app.push.NotificationHelper
import app.startup.ActivityTracker
import stats.StatisticsHub
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.event.CoustomNewsPushEvent
import com.telrenia.android.localnews.ui.push.HotCommentNewsPushActivity
import com.telrenia.android.localnews.ui.push.HotNewsPushActivity
import com.telrenia.android.localnews.ui.push.RetainNewsPushActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 推送点击的中转页面
 */
class NotifySplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notify_splash)
        // Routing the launch intent through onNewIntent gives the first launch the same debounce,
        // routing and logging as later deliveries.
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent() return this delivery, which the logging block below reads.
        setIntent(intent)
        // 1 秒内重复进入不予处理
        val cureLaunchTime = System.currentTimeMillis()
        // Example: lastNewIntentTime 10_000 and now 10_600 gives 600 < 1000, so the activity
        // finishes without forwarding. Because the timestamp is refreshed even when dropping, taps
        // that keep arriving under a second apart all stay dropped. On the first run the stored
        // value is 0, so the first delivery always passes.
        if (cureLaunchTime - lastNewIntentTime < 1_000L) {
            lastNewIntentTime = System.currentTimeMillis()
            finish()
            return
        }
        lastNewIntentTime = System.currentTimeMillis()

        val activity = if (StatisticsHub.isEnabled()) {
            if (NewsApplication.isInitialized) {
                MainActivity::class.java
            } else {
                SplashActivity::class.java
            }
        } else {
            SplashActivity::class.java
        }
        activity.toString()
        val newIntent = Intent(this@NotifySplashActivity, activity)
        var newsId: Long? = null
        var group: String? = null
        val bundle = intent?.extras
        if (bundle != null) {
            // All extras are copied, so the target receives the push id, news id and the rest
            // unchanged.
            newIntent.putExtras(bundle)
            // getInt yields 0 when the key is absent, which is why 0 means no push id below.
            val pushId = bundle.getInt("intent_key_push_id")
            // This is -1 when the id is absent, and that -1 is still stored in
            // ActivityTracker.newsId.
            newsId = bundle.getLong("intent_param_news_id", -1)
            ActivityTracker.newsId = newsId
            if (pushId != 0) {
                val pushGroup = bundle.getInt("intent_key_push_group", -1)
                // Example: group 2 maps to "News_local", and a missing key (-1) or any unlisted
                // value maps to "News_normal". When pushId is 0, group stays null, so the from 3
                // and 4 events below log a null Function.
                group = when (pushGroup) {
                    1 -> "News_headline"
                    2 -> "News_local"
                    3 -> "News_coustom"
                    4 -> "News_mostdiscussed"
                    else -> "News_normal"
                }
                // The raw group number is passed here, not the label.
                NotificationHelper.cancelAndTrack(pushId, pushGroup)
            }
        }
        // getIntent() is the intent parameter above, since setIntent is called on entry.
        val autoPushIntent = getIntent()
        if (null != autoPushIntent) {
            try {
                MMKV.l().g("intent_key_push_id", -1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This is -1 when the extra is absent, which matches no branch, so no click event is
            // logged.
            val from = autoPushIntent.getIntExtra("intent_param_from", -1)
            when (from) {
                6 -> {
                    Analytics.logEvent(
                        "Sum_Push_Click",
                        "Function", "Weather",
                        "Style", "PUSH"
                    )
                }
                // from 1 submits "Push_Update_Click" as a raw event through AnalyticsManager and
                // through a second call.
                1 -> if (!TextUtils.isEmpty("Push_Update_Click")) {
                    AnalyticsManager.instance
                        .submitRawEvent("Push_Update_Click", null)
                    NewsApplication.application
                    if (!TextUtils.isEmpty("Push_Update_Click")) {
                        android.support.v4.media.a_2.c(
                            NewsApplication,
                            "Push_Update_Click",
                            null
                        )
                    }
                }
                2 -> {
                    if (!TextUtils.isEmpty("Notification_Bar_Click")) {
                        AnalyticsManager.instance
                            .submitRawEvent("Notification_Bar_Click", null)
                        NewsApplication.application
                        if (!TextUtils.isEmpty("Notification_Bar_Click")) {
                            android.support.v4.media.a_2.c(
                                NewsApplication,
                                "Notification_Bar_Click",
                                null
                            )
                        }
                    }
                    // Besides logging, a notification-bar click also sends a broadcast with this
                    // action string.
                    sendBroadcast(Intent("com.telrenia.android.globalnews.resident.refresh"))
                }
                3 -> {
                    // From SDK 29 upward the event carries the Function and Style pairs. Below
                    // that, a Style "A" pair comes first.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        Analytics.logEvent(
                            "Sum_Push_Click",
                            "Function", group,
                            "Style", "PUSH"
                        )
                    } else {
                        Analytics.logEvent(
                            "Sum_Push_Click",
                            "Style", "A",
                            "Function", group,
                            "Style", "PUSH"
                        )
                    }
                }
                4 -> {
                    // Same split as the branch above, with "B" as the leading Style value on older
                    // SDKs.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        Analytics.logEvent(
                            "Sum_Push_Click",
                            "Function", group,
                            "Style", "PUSH"
                        )
                    } else {
                        Analytics.logEvent(
                            "Sum_Push_Click",
                            "Style", "B",
                            "Function", group,
                            "Style", "PUSH"
                        )
                    }
                }
                5 -> {
                    // Example: a true bad-weather extra gives "BadWeather", and a false or missing
                    // one gives "Weather".
                    val weatherFiled = if (autoPushIntent.getBooleanExtra("intent_key_bad_weather", false))
                        "BadWeather" else "Weather"
                    Analytics.logEvent(
                        "Sum_Push_Click",
                        "Function", weatherFiled,
                        "Style", "PUSH"
                    )
                }
                7 -> {
                    // Style here comes from HotNewsPushActivity.sourceTag instead of the fixed
                    // "PUSH".
                    Analytics.logEvent(
                        "Sum_Push_Click",
                        "Function", "TopNews",
                        "Style", HotNewsPushActivity.sourceTag
                    )
                }
                15 -> {
                    Analytics.logEvent(
                        "Sum_Push_Click",
                        "Function", "Retain",
                        "Style", RetainNewsPushActivity.pushSource
                    )
                }
                8 -> {
                    Analytics.logEvent(
                        "Sum_Push_Click",
                        "Function", "DeepLink",
                        "Style", "PUSH"
                    )
                }
                9 -> {
                    Analytics.logEvent(
                        "Sum_Push_Click",
                        "Function", "SelbeRel",
                        "Style", "PUSH"
                    )
                }
                11 -> {
                    // notice_type "1", "2" and "3" map to the three comment kinds. Any other
                    // value, including none, gives "", and then no event is sent.
                    val commentPush = getIntent().getStringExtra("notice_type")
                    val commentPushType = when (commentPush) {
                        "1" -> "ReplyComment"
                        "2" -> "ReferComment"
                        "3" -> "LikeComment"
                        else -> ""
                    }
                    if (commentPushType.isNotEmpty()) Analytics.logEvent(
                        "Sum_CommentClick_Show", "From",
                        commentPushType
                    )
                }
                12 -> {
                    Analytics.logEvent(
                        "Sum_Push_Click",
                        "Function", "News_coustom",
                        "Style", HotCommentNewsPushActivity.sourceTag
                    )
                    // newsId.toString() gives "null" when the tap had no extras, or "-1" when the
                    // id extra was absent.
                    CoustomNewsPushEvent.onPushEvent("click", newsId.toString())
                }
                14 -> {
                    Analytics.logEvent(
                        "Sum_Push_Click",
                        "Function", "News_mostdiscussed",
                        "Style", "PUSH"
                    )
                }
            }
            // Exceptions are printed and swallowed so a storage failure cannot stop the forwarding
            // below.
            try {
                MMKV.l().o("intent_key_ac_push_id", -2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The action is copied only when present, leaving the new intent's action unset otherwise.
        intent?.action?.let {
            newIntent.action = it
        }
        startActivity(newIntent)

        // finish is deferred 500 ms on the main dispatcher rather than called right after
        // startActivity.
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            finish()
        }
    }

    companion object {
        /**
         * Time in milliseconds of the last delivery, whether accepted or dropped. It starts at 0.
         */
        var lastNewIntentTime: Long = 0
    }
}
