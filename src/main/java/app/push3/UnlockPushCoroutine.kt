/*
 * Chooses one push kind, in priority order, after a one-second delay: a hot-comment news push,
 * then a cached hot news push, then a weather push, then a normal news push. Each kind needs
 * notification permission. Each kind also needs isPushIntervalPassed to be true for the other
 * kinds' MMKV show-time keys. Fetches run in new IO coroutine scopes that are not bound to any
 * lifecycle, so unlockPush returns before any push appears. Results arrive through PushCallback
 * objects; the hot-comment failure path falls back to the normal push.
 */
package app.push3

import android.os.Build
import app.ads2.AdHelper
import app.news.util.Analytics
import app.news.util.DateHelper
import app.news.util.PermissionUtils
import app.push.NotificationHelper
import app.push2.PushCallback
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.push.HotCommentNewsPushActivity
import com.tencent.mmkv.MMKV
import hotnews.push.HotNewsPushCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * Returns early without notification permission; each later branch checks permission again right
 * before posting.
 */
internal suspend fun unlockPush(task: PushNotifyTask) {
    delay(1000)
    // 手机是否开启了通知权限
    if (!PermissionUtils.isNotificationEnabled(NewsApplication.INSTANCE.applicationContext)) {
        return
    }

    val newsRepository = task.newsRepository

    // True only when DateHelper.getPermissionGuideDays() is at least 2, no hot-comment push is
    // recorded for today, and the current second of the day lies in the
    // dndStartSeconds..dndEndSeconds window.
    val isRuleFlag: Boolean = newsRepository.run {
        if (DateHelper.getPermissionGuideDays() >= 2) {
            // 获取上次展示时间
            val lastPushShowTime: Long = try {
                MMKV.defaultMMKV()
                    .decodeLong("last_comment_news_push_show_time")
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
            // 当天已展示过推送，不再展示
            if (DateHelper.formatDate(System.currentTimeMillis()) ==
                DateHelper.formatDate(lastPushShowTime)
            ) {
                // Marks today as done, so the first check on a later day draws a new start second.
                pushEnabled = true
                false
            } else {
                // 每天重新随机一个开始时间（秒）
                if (pushEnabled) {
                    pushEnabled = false
                    // The start second is drawn from [39600, 46800) only while pushEnabled is set,
                    // which the branch above does on a recorded day; later checks that same day
                    // keep it.
                    dndStartSeconds = Random.nextInt(39600, 46800)
                }
                // 当前时刻
                val nowSeconds: Long = DateHelper.getSecondsSinceMidnight()
                // 非免打扰时间才展示
                !(nowSeconds >= dndEndSeconds || dndStartSeconds > nowSeconds)
            }
        } else {
            false
        }
    }

    val lastPushCheckResult = (newsRepository.isPushIntervalPassed("last_normal_push_show_time") &&
            newsRepository.isPushIntervalPassed("last_hot_news_push_show_time") &&
            newsRepository.isPushIntervalPassed("last_weather_push_show_time"))
    // 如果满足两个条件，则展示热评新闻推送
    if (isRuleFlag && lastPushCheckResult) {
        val pushCallback =
            object : PushCallback<News> {
                override fun onSuccess(t: News) {
                    val app = NewsApplication.INSTANCE
                    // 安卓10以下且开启了后台弹出界面权限
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                        PermissionUtils.isAutoStartEnabled(app)
                    ) {
                        val intent =
                            HotCommentNewsPushActivity.createIntent(t)
                        app.startActivity(intent)
                        val currentTime = System.currentTimeMillis()
                        try {
                            MMKV.defaultMMKV().encode(
                                "last_comment_news_push_show_time",
                                currentTime
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        Analytics.logEvent(
                            "Sum_Push_Show",
                            "Function",
                            "News_mostdiscussed",
                            "Style",
                            "Activity"
                        )
                        AdHelper.preloadAds()
                        return
                    }
                    // Otherwise the news image is loaded with sizes 94f and 64f, and
                    // HotCommentPushHandler gets it with the task's group name for t.
                    NotificationHelper.loadNewsImage(
                        t,
                        94f,
                        64f,
                        HotCommentPushHandler(t, task.groupName(t))
                    )
                }

                override fun onFailed() {
                    if (!PermissionUtils.isNotificationEnabled(NewsApplication.INSTANCE.applicationContext)) {
                        return
                    }
                    // Falls back to a normal push under the same rules as the last branch of
                    // unlockPush, but with ResumePushCallbackAlt.
                    if (task.newsRepository.canShowNormalPush() &&
                        task.newsRepository.isPushIntervalPassed("last_hot_news_push_show_time") &&
                        task.newsRepository.isPushIntervalPassed("last_weather_push_show_time") &&
                        task.newsRepository.isPushIntervalPassed("last_comment_news_push_show_time")
                    ) {
                        task.newsRepository.getNormalPushNews(ResumePushCallbackAlt(task = task))
                    } else {
                        task.newsRepository.canShowNormalPushLongInterval()
                    }
                }

            }
        // A detached scope: unlockPush returns before the load finishes, and pushCallback runs
        // later.
        CoroutineScope(Dispatchers.IO).launch {
            newsRepository.loadHotCommentNews(pushCallback)
        }
    } else {
        // Second priority is a hot news push, when the cache manager allows it and the normal,
        // weather and hot-comment intervals have passed.
        val hotNewsModel = task.cacheManager.canShow()

        if (hotNewsModel && (task.newsRepository.isPushIntervalPassed("last_normal_push_show_time") &&
                    task.newsRepository.isPushIntervalPassed("last_weather_push_show_time") &&
                    task.newsRepository.isPushIntervalPassed("last_comment_news_push_show_time"))
        ) {
            val cacheManager = task.cacheManager
            if (!PermissionUtils.isNotificationEnabled(NewsApplication.INSTANCE.applicationContext)) {
                return
            }
            CoroutineScope(Dispatchers.IO).launch { with(HotNewsPushCoroutine(cacheManager)) { run() } }
            return
        }

        val weatherRuleFlag: Boolean
        // 7点到18点检查当天天气推送，18点到24点检查明日天气推送
        val nowSeconds: Long = DateHelper.getSecondsSinceMidnight()
        // Seconds 25200 up to 64800 check today's weather key; 64800 up to 86400 check the
        // tomorrow-weather key; e.g. nowSeconds 70000 reads last_future_weather_push_show_date.
        if (nowSeconds < 64800 && 25200 <= nowSeconds) {
            val lastWeatherPushDate = try {
                MMKV.defaultMMKV()
                    .decodeString("last_weather_push_show_date")
                    ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // True when the stored date differs from today, so a date stored today blocks a second
            // push of that weather kind.
            weatherRuleFlag = lastWeatherPushDate != DateHelper.formatDate(System.currentTimeMillis())
        } else if (nowSeconds < 86400 && 64800 <= nowSeconds) {
            val lastWeatherPushDate = try {
                MMKV.defaultMMKV()
                    .decodeString("last_future_weather_push_show_date")
                    ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            weatherRuleFlag = lastWeatherPushDate != DateHelper.formatDate(System.currentTimeMillis())
        } else {
            // Before second 25200 no weather push is considered.
            weatherRuleFlag = false
        }
        if (weatherRuleFlag && task.newsRepository.isPushIntervalPassed("last_normal_push_show_time") &&
            task.newsRepository.isPushIntervalPassed("last_hot_news_push_show_time") &&
            task.newsRepository.isPushIntervalPassed("last_comment_news_push_show_time")
        ) {
            val pushHelper = task.pushHelper
            if (!PermissionUtils.isNotificationEnabled(NewsApplication.INSTANCE.applicationContext)) {
                return
            }
            pushHelper.unLockWeatherPush()
            return
        }

        // 不满足天气推送条件，尝试普通新闻推送
        if (!PermissionUtils.isNotificationEnabled(NewsApplication.INSTANCE.applicationContext)) {
            return
        }
        // As a last resort, a normal push is fetched when canShowNormalPush allows it and the
        // other intervals have passed; otherwise canShowNormalPushLongInterval is called and any
        // return value is unused.
        if (newsRepository.canShowNormalPush() &&
            newsRepository.isPushIntervalPassed("last_hot_news_push_show_time") &&
            newsRepository.isPushIntervalPassed("last_weather_push_show_time") &&
            newsRepository.isPushIntervalPassed("last_comment_news_push_show_time")
        ) {
            newsRepository.getNormalPushNews(ResumePushCallback(task = task))
        } else {
            newsRepository.canShowNormalPushLongInterval()
        }
    }
}
