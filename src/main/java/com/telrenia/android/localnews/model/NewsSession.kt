/*
 * Tracks app sessions and reading activity, and turns them into analytics events and server
 * reports. updateSessionForeground starts a timing interval and updateSessionBackground closes it.
 * Both flush stored read, share, keyword and category records on a background coroutine and emit
 * buffered picture-load events. The background path adds the interval to a stored foreground
 * total, and the foreground path counts new sessions; during the first 24 hours after first open,
 * both fire AppsFlyer milestone events. Between flushes, recordReadNews and recordShareNews add or
 * update per-article counters, and a read also bumps that article's keyword and category counters.
 */
package com.telrenia.android.localnews.model

import android.text.TextUtils
import zd.ApiServiceHolder
import com.appsflyer.AppsFlyerLib
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.event.PermissionStatusEvent
import com.telrenia.android.localnews.network.req.NewsReportReq
import com.tencent.mmkv.MMKV
import app.util2.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.kotlin.internal.AppUtils
import com.google.gson.reflect.TypeToken
import app.share.ShareHelper
import app.news.util.Analytics
import java.util.concurrent.TimeUnit

/**
 * A single shared object reached through instance; the private constructor prevents any other
 * instance from being created.
 */
class NewsSession private constructor() {

    companion object {
        val instance: NewsSession = NewsSession()
    }

    /**
     * Reset to 0 on every foreground and every background transition.
     */
    var showNewDedicateTime = 0
    var id: Long = 0
    /**
     * Epoch millis of the latest updateSessionForeground call. updateSessionBackground subtracts
     * it to get the interval that just ended, so the foreground call must run first for that
     * length to mean anything.
     */
    private var foregroundTime: Long = 0
    var hotWordNewsRequested: Boolean = false

    /**
     * Closes a foreground interval. It flushes pending reports and may fire the daily
     * permission-status event. It then stores the background time that the next foreground uses
     * for its 30-minute rule, and adds the interval to the stored total.
     */
    fun updateSessionBackground() {
        showNewDedicateTime = 0

        reportReadNews()
        updateSunLoadPictureEvent()

        val curTime = System.currentTimeMillis()
        val lastUpTime = AppUtils.getLong("on_permission_up_time", 0L)
        // With no stored time, the default 0 makes the difference huge, so the first call always
        // fires. After that it fires at most once per 24 hours of wall-clock time, and the
        // timestamp is updated only when it fires.
        if (curTime - lastUpTime >= TimeUnit.DAYS.toMillis(1)) {
            PermissionStatusEvent.onPermissionStatusEvent()
            AppUtils.putLong("on_permission_up_time", curTime)
        }

        val curTime2 = System.currentTimeMillis()
        // updateSessionForeground reads this to decide whether the next foreground counts as a new
        // session.
        AppUtils.putLong("key_last_background_time", curTime2)
        val lastSessionTime = AppUtils.getLong("key_session_time", 0L)
        // Running total across intervals: a stored 90,000 ms plus a 240,000 ms interval gives
        // 330,000 ms.
        val foregroundDurationTime = curTime2 - foregroundTime + lastSessionTime
        AppUtils.putLong("key_session_time", foregroundDurationTime)

        val firstOpenTime = AppUtils.getLong("first_open_app_time", 0L)
        // Milestones are reported only while less than 24 hours have passed since the stored
        // first-open time. With that key unset, the default 0 puts any current time outside the
        // window.
        if (curTime2 - firstOpenTime < TimeUnit.HOURS.toMillis(24)) {
            // Report each minute mark crossed between the stored and the updated session time
            val foreSecond = TimeUnit.MILLISECONDS.toMinutes(lastSessionTime)
            val foreAfterSecond = TimeUnit.MILLISECONDS.toMinutes(foregroundDurationTime)
            // Both ends are inclusive and every whole minute between them is visited, so one long
            // interval can fire several marks. Going from 90,000 to 330,000 ms gives minutes 1..5,
            // which logs the 2 and 4 marks.
            val range = foreSecond..foreAfterSecond
            for (i in range) {
                // Only minutes 2, 4, 6 and 8 have events; any other value does nothing.
                when (i) {
                    2L -> {
                        AppsFlyerLib.getInstance().logEvent(
                            NewsApplication.instance.applicationContext,
                            "News_Session_0200",
                            HashMap<String, Any>()
                        )
                    }

                    4L -> {
                        AppsFlyerLib.getInstance().logEvent(
                            NewsApplication.instance.applicationContext,
                            "News_Session_0400",
                            HashMap<String, Any>()
                        )
                    }

                    6L -> {
                        AppsFlyerLib.getInstance().logEvent(
                            NewsApplication.instance.applicationContext,
                            "News_Session_0600",
                            HashMap<String, Any>()
                        )
                    }

                    8L -> {
                        AppsFlyerLib.getInstance().logEvent(
                            NewsApplication.instance.applicationContext,
                            "News_Session_0800",
                            HashMap<String, Any>()
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens a foreground interval. It stamps foregroundTime and flushes pending reports as the
     * background path does, then counts a new session if the app was away more than 30 minutes.
     */
    fun updateSessionForeground() {
        showNewDedicateTime = 0
        foregroundTime = System.currentTimeMillis()

        reportReadNews()
        updateSunLoadPictureEvent()

        val curTime = System.currentTimeMillis()
        val lastTime = AppUtils.getLong("key_last_background_time", 0L)
        // Strictly greater: 31 minutes away counts, while exactly 30 does not. With no stored
        // background time, the default 0 makes this true, so the first foreground counts as a
        // session.
        if (curTime - lastTime > TimeUnit.MINUTES.toMillis(30)) {
            val times = AppUtils.getLong("key_session_times", 0L) + 1
            AppUtils.putLong("key_session_times", times)

            val firstOpenTime = AppUtils.getLong("first_open_app_time", 0L)
            if (curTime - firstOpenTime < TimeUnit.HOURS.toMillis(24)) {
                // Only counts 2 through 5 have events, so the first session and the sixth onward
                // are stored but not reported.
                when (times) {
                    2L -> AppsFlyerLib.getInstance().logEvent(
                        NewsApplication.instance.applicationContext,
                        "News_SessionTimes_0200",
                        HashMap<String, Any>()
                    )
                    3L -> AppsFlyerLib.getInstance().logEvent(
                        NewsApplication.instance.applicationContext,
                        "News_SessionTimes_0300",
                        HashMap<String, Any>()
                    )
                    4L -> AppsFlyerLib.getInstance().logEvent(
                        NewsApplication.instance.applicationContext,
                        "News_SessionTimes_0400",
                        HashMap<String, Any>()
                    )
                    5L -> AppsFlyerLib.getInstance().logEvent(
                        NewsApplication.instance.applicationContext,
                        "News_SessionTimes_0500",
                        HashMap<String, Any>()
                    )
                }
            }
        }
    }

    /**
     * Launches on a fresh CoroutineScope on Dispatchers.Default, so the caller returns at once and
     * does not wait for storage reads or network calls. Read and share records go out together in
     * one NewsReportReq; keyword and category counters then go out in one KeywordCategoryReport,
     * each cut to its ten highest counts.
     */
    private fun reportReadNews() {
        CoroutineScope(Dispatchers.Default).launch {
            //阅读新闻信息
            val readNews = arrayListOf<SessionReadNews>()
            try {
                var readNewsTimes: Int
                // Number of stored entries; if reading it throws, it falls back to 0 and the loop
                // is skipped.
                try {
                    readNewsTimes = MMKV.defaultMMKV().decodeInt("session_read_news_array_index")
                } catch (e: Exception) {
                    e.printStackTrace()
                    readNewsTimes = 0
                }
                // Each entry is stored under the base key followed by its index. A missing or
                // empty string is skipped, but a JSON parse failure jumps to the outer catch and
                // ends the loop, keeping the entries parsed before it.
                for (i in 0 until readNewsTimes) {
                    val readNewsKey = "session_read_news$i"
                    var readNewsJson =
                        try {
                            MMKV.defaultMMKV().decodeString(readNewsKey) ?: ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                    if (!TextUtils.isEmpty(readNewsJson)) {
                        readNews.add(
                            ShareHelper.getGson().fromJson(
                                readNewsJson,
                                object : TypeToken<SessionReadNews>() {}.type
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //分享新闻信息
            val shareNews = arrayListOf<SessionShareNews>()
            // Same read pattern as the read-news block, using the share-news keys.
            try {
                var shareNewsTimes: Int
                try {
                    shareNewsTimes = MMKV.defaultMMKV().decodeInt("session_share_news_array_index")
                } catch (e: Exception) {
                    e.printStackTrace()
                    shareNewsTimes = 0
                }
                for (i in 0 until shareNewsTimes) {
                    val shareNewsKey = "session_share_news$i"
                    var shareNewsJson =
                        try {
                            MMKV.defaultMMKV().decodeString(shareNewsKey) ?: ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                    if (!TextUtils.isEmpty(shareNewsJson)) {
                        shareNews.add(
                            ShareHelper.getGson().fromJson(
                                shareNewsJson,
                                object : TypeToken<SessionShareNews>() {}.type
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Reports only when at least one list has entries, and then resets both lists
            // together, even if one of them was empty.
            if (readNews.isNotEmpty() || shareNews.isNotEmpty()) {
                ApiServiceHolder.fetchWithDefaults {
                    reportNewsCount(
                        NewsReportReq(readNews, shareNews)
                    )
                }

                AppUtils.putList("session_read_news", mutableListOf<SessionReadNews>())
                AppUtils.putList("session_share_news", mutableListOf<SessionShareNews>())
            }

            val keywordIds = mutableListOf<KeywordReport>()
            try {
                var keywordTimes: Int
                try {
                    keywordTimes = MMKV.defaultMMKV().decodeInt("session_keyword_array_index")
                } catch (e: Exception) {
                    e.printStackTrace()
                    keywordTimes = 0
                }
                for (i in 0 until keywordTimes) {
                    val keyword = "session_keyword$i"
                    var keywordIdJson =
                        try {
                            MMKV.defaultMMKV().decodeString(keyword) ?: ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                    if (!TextUtils.isEmpty(keywordIdJson)) {
                        keywordIds.add(
                            ShareHelper.getGson().fromJson(
                                keywordIdJson,
                                object : TypeToken<KeywordReport>() {}.type
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // sortedByDescending is stable, so ties keep their stored order. With 12 stored
            // keywords, the two with the lowest counts are left out of the report.
            val keywordFinal = keywordIds.sortedByDescending {
                it.count
            }.take(10)

            val categoryIds = mutableListOf<CategoryReport>()
            try {
                var categoryTimes: Int
                try {
                    categoryTimes = MMKV.defaultMMKV().decodeInt("session_category_array_index")
                } catch (e: Exception) {
                    e.printStackTrace()
                    categoryTimes = 0
                }
                for (i in 0 until categoryTimes) {
                    val category = "session_category$i"
                    var categoryIdJson =
                        try {
                            MMKV.defaultMMKV().decodeString(category) ?: ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                    if (!TextUtils.isEmpty(categoryIdJson)) {
                        categoryIds.add(
                            ShareHelper.getGson().fromJson(
                                categoryIdJson,
                                object : TypeToken<CategoryReport>() {}.type
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val categoryFinal = categoryIds.sortedByDescending {
                it.count
            }.take(10)

            // Sent only if either list is non-empty; keyword and category data travel in the same
            // request.
            if (keywordFinal.isNotEmpty() || categoryFinal.isNotEmpty()) {
                ApiServiceHolder.fetchWithDefaults {
                    updateNewsPreferences(
                        KeywordCategoryReport(keywordFinal, categoryFinal)
                    )
                }

                // The full lists are reset, including any entries beyond the top ten that were not
                // sent.
                AppUtils.putList("session_keyword", mutableListOf<KeywordReport>())
                AppUtils.putList("session_category", mutableListOf<CategoryReport>())
            }
        }
    }

    /**
     * Runs on the caller's thread. It logs one Sum_LoadPicture event per buffered image-load
     * record, passing values as alternating name/value arguments, then empties the buffer. When
     * the flag is off, nothing is logged and the buffer is kept, so records build up until a call
     * with the flag on.
     */
    private fun updateSunLoadPictureEvent() {
        if (CoroutineUtils.isPictureDataEnabled()) {
            for (sumLoadPictureData in NewsApplication.imageLoadList) {
                Analytics.logEvent(
                    "Sum_LoadPicture",
                    "Picture", sumLoadPictureData.pictureType,
                    "Sum", sumLoadPictureData.count.toString(),
                    "Success",
                    if (sumLoadPictureData.loadStatus) "1" else "0",
                    "Type", sumLoadPictureData.loadTime,
                    "NetworkType", sumLoadPictureData.netType,
                    "CityName", sumLoadPictureData.currentCity
                )
            }
            NewsApplication.imageLoadList.clear()
        }
    }

    /**
     * A null news does nothing. Otherwise, in one coroutine, it loads the stored read list, adds
     * the article with count 1 or bumps its existing entry, and writes the list back. It then
     * updates keyword counters and then category counters, in that order.
     */
    fun recordReadNews(news: News?, publishTime: Long) {
        if (news == null) {
            return
        }
        CoroutineScope(Dispatchers.Default).launch {
            val id = news.newsId
            val readNews = mutableListOf<SessionReadNews>()
            try {
                var readNewsTimes: Int
                try {
                    readNewsTimes = MMKV.defaultMMKV().decodeInt("session_read_news_array_index")
                } catch (e: Exception) {
                    e.printStackTrace()
                    readNewsTimes = 0
                }
                for (i in 0 until readNewsTimes) {
                    val readNewsKey = "session_read_news$i"
                    var readNewsJson =
                        try {
                            MMKV.defaultMMKV().decodeString(readNewsKey) ?: ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                    if (!TextUtils.isEmpty(readNewsJson)) {
                        readNews.add(
                            ShareHelper.getGson().fromJson(
                                readNewsJson,
                                object : TypeToken<SessionReadNews>() {}.type
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (readNews.isNotEmpty()) {
                // filter copies the list but not its elements, so changing readNewsFilter[0]
                // changes the same object inside readNews, which is what gets saved. If several
                // entries share the id, only the first is updated.
                val readNewsFilter = readNews.filter {
                    it.newsId == id
                }.toMutableList()
                if (readNewsFilter.isEmpty()) {
                    // A new entry gets publishTime as its third value; a repeat read instead sets
                    // readTime to the current epoch seconds.
                    val sessionReadNews =
                        SessionReadNews(
                            id, 1, publishTime
                        )
                    readNews.add(sessionReadNews)
                } else {
                    val sessionReadNews: SessionReadNews = readNewsFilter[0]
                    sessionReadNews.count++
                    readNewsFilter[0].readTime = System.currentTimeMillis() / 1000
                }
                AppUtils.putList("session_read_news", readNews)
            } else {
                // With an empty stored list, this gives the same result as the new-entry case
                // above: a one-element list with count 1.
                val sessionReadNews =
                    SessionReadNews(
                        id, 1, publishTime
                    )
                readNews.add(sessionReadNews)
                AppUtils.putList("session_read_news", readNews)
            }

            recordKeywords(news)

            recordCategory(news)
        }
    }

    /**
     * Unlike recordReadNews, this does its storage reads and writes synchronously on the caller's
     * thread. It uses the same add-or-increment rule keyed by newsId; a repeat share sets optTime
     * to the current epoch seconds instead of using sendTime.
     */
    fun recordShareNews(id: Long, sendTime: Long) {
        val shareNews = mutableListOf<SessionShareNews>()
        try {
            var shareNewsTimes: Int
            try {
                shareNewsTimes = MMKV.defaultMMKV().decodeInt("session_share_news_array_index")
            } catch (e: Exception) {
                e.printStackTrace()
                shareNewsTimes = 0
            }
            for (i in 0 until shareNewsTimes) {
                val shareNewsKey = "session_share_news$i"
                var shareNewsJson =
                    try {
                        MMKV.defaultMMKV().decodeString(shareNewsKey) ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                if (!TextUtils.isEmpty(shareNewsJson)) {
                    shareNews.add(
                        ShareHelper.getGson().fromJson(
                            shareNewsJson,
                            object : TypeToken<SessionShareNews>() {}.type
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (shareNews.isNotEmpty()) {
            val shareNewsFilter = shareNews.filter {
                it.newsId == id
            }.toMutableList()
            if (shareNewsFilter.isEmpty()) {
                val sessionShareNews =
                    SessionShareNews(
                        id, 1, sendTime
                    )
                shareNews.add(sessionShareNews)
            } else {
                val sessionShareNews: SessionShareNews = shareNewsFilter[0]
                sessionShareNews.count++
                shareNewsFilter[0].optTime = System.currentTimeMillis() / 1000
            }
            AppUtils.putList("session_share_news", shareNews)
        } else {
            val sessionShareNews =
                SessionShareNews(
                    id, 1, sendTime
                )
            shareNews.add(sessionShareNews)
            AppUtils.putList("session_share_news", shareNews)
        }
    }

    /**
     * tags is a comma-separated string, and each trimmed, non-empty tag adds 1 to its counter. For
     * example, "sports, city ,," splits into "sports", " city ", "" and "": sports and city each
     * gain 1, and the empty pieces are ignored.
     */
    private fun recordKeywords(news: News) {
        val keywords = news.tags
        if (TextUtils.isEmpty(keywords)) return
        val keywordReports = mutableListOf<KeywordReport>()
        try {
            var keywordTimes: Int
            try {
                keywordTimes = MMKV.defaultMMKV().decodeInt("session_keyword_array_index")
            } catch (e: Exception) {
                e.printStackTrace()
                keywordTimes = 0
            }
            for (i in 0 until keywordTimes) {
                val keyword = "session_keyword$i"
                var keywordIdJson =
                    try {
                        MMKV.defaultMMKV().decodeString(keyword) ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                if (!TextUtils.isEmpty(keywordIdJson)) {
                    keywordReports.add(
                        ShareHelper.getGson().fromJson(
                            keywordIdJson,
                            object : TypeToken<KeywordReport>() {}.type
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Matching runs against the list as it is being built, so a tag repeated within one
        // article counts more than once: a new "city,city" ends with city at count 2.
        for (item in keywords.trim().split(",")) {
            val filterKeywords =
                keywordReports.filter { it.keywords == item.trim() }.toMutableList()
            if (filterKeywords.isNotEmpty()) {
                //已有
                val keywordReport = filterKeywords[0]
                keywordReport.count++
            } else {
                //新增
                if (!TextUtils.isEmpty(item.trim())) {
                    val keywordReport = KeywordReport(item.trim(), 1)
                    keywordReports.add(keywordReport)
                }
            }
        }
        AppUtils.putList("session_keyword", keywordReports)
    }

    /**
     * Every call counts the article's categoryId with no empty check, starting a new counter at 1
     * the first time an id is seen and adding 1 to the first matching counter after that.
     */
    private fun recordCategory(news: News) {
        val categoryReports = mutableListOf<CategoryReport>()
        try {
            var categoryTimes: Int
            try {
                categoryTimes = MMKV.defaultMMKV().decodeInt("session_category_array_index")
            } catch (e: Exception) {
                e.printStackTrace()
                categoryTimes = 0
            }
            for (i in 0 until categoryTimes) {
                val category = "session_category$i"
                var categoryIdJson =
                    try {
                        MMKV.defaultMMKV().decodeString(category) ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                if (!TextUtils.isEmpty(categoryIdJson)) {
                    categoryReports.add(
                        ShareHelper.getGson().fromJson(
                            categoryIdJson,
                            object : TypeToken<CategoryReport>() {}.type
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val categoryId = news.categoryId
        val filterCategorys = categoryReports.filter { categoryId == it.categoryId }.toMutableList()
        if (filterCategorys.isNotEmpty()) {
            //已有
            val categoryReport = filterCategorys[0]
            categoryReport.count++
        } else {
            //新增
            val categoryReport = CategoryReport(categoryId, 1)
            categoryReports.add(categoryReport)
        }
        AppUtils.putList("session_category", categoryReports)
    }

}
