/*
 * Runs the periodic push work and shows news pushes. execute() does several things: a first-run
 * resident refresh, the reminder check and the weather alert when notifications are allowed, and
 * an old-news cleanup while the app is in the background. showNewsPush loads an image and posts
 * through NotificationHelper, storing the show time under last_normal_push_show_time, or 0 when
 * nothing is shown. showResidentPush is throttled by the shared lastEventTime and only broadcasts
 * a refresh action. Flags sit in the companion object and in MMKV, so every instance sees the same
 * state.
 */
package app.push3

import android.content.Intent
import app.ads2.AdHelper
import app.news.util.Analytics
import app.news.util.DateHelper
import app.news.util.PermissionScopes
import app.news.util.PermissionUtils
import app.news.util.TaskRunner.NewsSectionType
import app.news.util.dpToPx
import app.news.util.failedImageNewsIds
import app.news.util.lastEventTime
import app.push.NotificationHelper
import app.push.weather.PushPresentWeather
import app.push2.PushDataSource
import app.receiver.ScreenStateReceiver
import app.startup.ActivityTracker
import app.util.PushStarter
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.CoustomNewsPushEvent
import com.tencent.mmkv.MMKV
import hotnews.push.PushTimeConfig
import kotlinx.coroutines.launch

/**
 * Periodic push task. execute() needs notification permission for the resident push, the
 * reminder start and the weather alert push, but the old-news cleanup does not need it.
 */
class PushNotifyTask : NewsSectionType {
    var enabled = false
    /**
     * Used for the resident-push check and for the database that execute() clears.
     */
    val newsRepository = PushDataSource.instance
    /**
     * Passed by ExecuteTask to the weather alert continuation.
     */
    var pushHelper = PushPresentWeather()
    var cacheManager = PushTimeConfig()

    companion object {
        // showNewsPush sets this back to false on every path after handing off to the image
        // loader.
        var pushInProgress = false
        // Target push image size, 344×180 dp converted to pixels, used for each image load in
        // showNewsPush.
        val imageWidth = 344.dpToPx()
        val imageHeight = 180.dpToPx()
        val sentRecords = LinkedHashMap<Any?, Any?>()
        val instance = PushNotifyTask()
        var pendingFlag = false
    }

    /**
     * Custom news needs parsed custom info with a non-empty image URL, and other news needs a
     * cover. A loaded bitmap stores the current time before posting; a failed load, an empty
     * custom image URL or no cover stores 0. When custom info cannot be parsed, neither value is
     * written.
     */
    fun showNewsPush(news: News) {
        // Used only by the cover branch's event; custom news always logs News_coustom.
        var pushGroup = groupName(news)
        Thread.currentThread().name
        news.isCustomNewsForPush()
        news.orgImgUrl
        news.thumbnailUrl
        news.imgUrl
        val customInfoFromJson = news.getCustomInfoFromJson()
        customInfoFromJson?.imgUrl

        if (news.isCustomNewsForPush()) {
            val customInfoFromJson2 = news.getCustomInfoFromJson()
            if (customInfoFromJson2 != null) {
                if (customInfoFromJson2.imgUrl.length > 0) {
                    // Unlike the cover branch, a success here also reports a custom push show
                    // event with the news id.
                    NotificationHelper.loadNewsImage(news, imageWidth, imageHeight) { bitmap ->
                        Thread.currentThread().name
                        if (bitmap != null) {
                            val currentTimeMillis = System.currentTimeMillis()
                            try {
                                MMKV.defaultMMKV()
                                    .encode("last_normal_push_show_time", currentTimeMillis)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            val notificationHelper = NotificationHelper
                            val applicationContext =
                                NewsApplication.INSTANCE.applicationContext
                            notificationHelper.showNewsPush(applicationContext, news, bitmap)
                            Analytics.logEvent("Sum_Push_Show", "Function", "News_coustom")
                            CoustomNewsPushEvent.onPushEvent("show", news.newsId.toString())
                            AdHelper.preloadAds()
                        } else {
                            try {
                                MMKV.defaultMMKV().encode("last_normal_push_show_time", 0L)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } else {
                    try {
                        MMKV.defaultMMKV().encode("last_normal_push_show_time", 0L)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else if (news.hasCover()) {
            NotificationHelper.loadNewsImage(news, imageWidth, imageHeight) { value ->
                if (value != null) {
                    val currentTimeMillis = System.currentTimeMillis()
                    try {
                        MMKV.defaultMMKV()
                            .encode("last_normal_push_show_time", currentTimeMillis)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                    Thread.currentThread().name
                    val notificationHelper = NotificationHelper
                    val applicationContext =
                        NewsApplication.INSTANCE.applicationContext
                    notificationHelper.showNewsPush(applicationContext, news, value)
                    // For example, pushGroup 2 logs News_local.
                    Analytics.logEvent("Sum_Push_Show", "Function", pushGroup)
                    AdHelper.preloadAds()
                } else {
                    try {
                        MMKV.defaultMMKV().encode("last_normal_push_show_time", 0L)
                    } catch (e12: Exception) {
                        e12.printStackTrace()
                    }
                }
            }
        } else {
            try {
                MMKV.defaultMMKV().encode("last_normal_push_show_time", 0L)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
        pushInProgress = false
    }

    fun showResidentPush() {
        val mutableSet = failedImageNewsIds
        val currentTimeMillis2 = System.currentTimeMillis()

        // Skip when called again within 10 seconds of the last run
        if (currentTimeMillis2 - lastEventTime in 1L..<10000L) {
            return
        }
        // Stored before the screen and permission checks, so a call that posts nothing still
        // starts a new window.
        lastEventTime = currentTimeMillis2
        if (ScreenStateReceiver.screenOn && this.newsRepository.canShowResidentPush()) {
            if (PermissionUtils.isNotificationEnabled(
                    NewsApplication.INSTANCE.applicationContext
                )
            ) {
                NewsApplication.INSTANCE
                    .sendBroadcast(Intent("com.telrenia.android.globalnews.resident.refresh"))
                return
            }
            try {
                // Without notification permission, the stored resident show time is reset to 0; a
                // write failure is only printed.
                MMKV.defaultMMKV().encode("last_resident_push_show_time", 0L)
                return
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }
        this.newsRepository.canShowResidentPush()
        val screenOn = ScreenStateReceiver.screenOn
    }

    /**
     * Called by PushReminderCheck on each check made in the background: refreshes the resident
     * notification (showResidentPush keeps its own 10 s and interval limits).
     */
    fun onCheckStart() {
        showResidentPush()
    }

    /**
     * Each permitted call starts a new PushReminderCheck and a new weather alert coroutine.
     */
    override fun execute() {
        if (PermissionUtils.isNotificationEnabled(
                NewsApplication.INSTANCE.applicationContext
            )
        ) {
            // isFirstRun is cleared here, so the immediate resident refresh happens only on the
            // first permitted execute.
            if (NewsApplication.isFirstRun) {
                NewsApplication.isFirstRun = false
                showResidentPush()
            }

            PushStarter.start(
                NewsApplication.INSTANCE.applicationContext,
                PushReminderCheck(this)
            )
            // The weather alert push (posts a new alert of the user's city once)
            PermissionScopes.defaultScope.launch { ExecuteTask(this@PushNotifyTask).run() }
        }

        // Remove news older than seven days, at most once per day
        if (!ActivityTracker.inForeground) {
            val currentTimeDate = DateHelper.formatDate(System.currentTimeMillis())
            // A read failure and a missing key both leave an empty string to compare with today's
            // date.
            var it = try {
                MMKV.defaultMMKV().decodeString("last_delete_old_news_time")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            if (it == null) {
                it = ""
            }
            if (currentTimeDate != it) {
                PermissionScopes.defaultScope.launch {
                    try {
                        newsRepository.repository.db.newsDao()
                            .clearNewsBefore(System.currentTimeMillis() - 604800000)
                        val currentTimeDate2 =
                            DateHelper.formatDate(System.currentTimeMillis())
                        // The date is saved only after clearNewsBefore returns, so a failed
                        // cleanup is tried again on the next background execute.
                        try {
                            MMKV.defaultMMKV()
                                .encode("last_delete_old_news_time", currentTimeDate2)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (th: Throwable) {
                        th.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Called by ScreenStateReceiver when the user unlocks the screen: runs the unlock push
     * (hot-comment, hot news, weather or normal push) off the main thread.
     */
    fun triggerUnlockPush() {
        // Each call launches its own coroutine, so repeated unlocks start separate runs.
        PermissionScopes.defaultScope.launch {
            unlockPush(this@PushNotifyTask)
        }
    }

    /**
     * Maps pushGroup 1 to 4 to an analytics function name; any other value, including 0, gives
     * News_normal.
     */
    fun groupName(news: News): String {
        when (news.pushGroup) {
            1 -> return "News_headline"
            2 -> return "News_local"
            3 -> return "News_coustom"
            4 -> return "News_mostdiscussed"
            else -> return "News_normal"
        }
    }
}
