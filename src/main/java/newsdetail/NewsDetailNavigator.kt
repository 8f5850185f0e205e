/*
 * Launches NewsDetailActivity from the app's entry points: feed, history, push, hot news, notice
 * list and most-discussed. Every entry point ends in openDetail, each with its own upEventFrom
 * label. Two shared collections live here. activityStack holds weak references to open detail
 * screens. readPositions is an insertion-ordered map from auto id to news id. openDetail caps the
 * stack by finishing the oldest screen and dropping the first readPositions entry. openFromHistory
 * walks readPositions to open the entry after the current one. After launching, openDetail deletes
 * a saved deep-link news from MMKV when its id matches the opened one.
 */
package newsdetail

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.tencent.mmkv.MMKV
import app.share.ShareHelper
import app.news.db.DbNewsRepository
import java.lang.ref.WeakReference
import java.util.LinkedHashMap

object NewsDetailNavigator {

    /**
     * Weak references let a finished screen be garbage collected; openDetail treats the front as
     * the oldest and may find its referent already cleared.
     */
    var activityStack = ArrayDeque<WeakReference<NewsDetailActivity>>()
    /**
     * The map's insertion order is relied on twice. openFromHistory uses it to find the next
     * entry, and openDetail uses it to evict the oldest. Keys are auto ids and values are news
     * ids.
     */
    var readPositions = LinkedHashMap<Long, Long>()

    /**
     * Built on first access of this object from the application context.
     */
    val repository: DbNewsRepository =
        DbNewsRepository(NewsDb.getInstance(NewsApplication.sAppHelper.getContext()))

    /**
     * Tags the launch as "NewsDetail" and forwards the caller's filter, search key, preference,
     * bean and newsFromNewId.
     */
    fun openNewsDetail(
        activity: FragmentActivity,
        news: News,
        from: Int?,
        traceSearchKey: String?,
        bean: LoadParamBean? = null,
        newsFromNewId: Long = 0L,
        preferenceId: Int = -1,
    ) {
        openDetail(
            activity,
            news.id,
            news.newsId,
            from,
            traceSearchKey,
            upEventFrom = "NewsDetail",
            preferenceId = preferenceId,
            bean = bean,
            newsFromNewId = newsFromNewId
        )
    }

    /** openNewsDetail with no search key and the rest at their defaults. */
    fun openNewsWithDefaults(
        activity: FragmentActivity,
        news: News,
        bean: LoadParamBean? = null,
        from: Int? = null,
    ) {
        openNewsDetail(activity, news, from, null, bean)
    }

    fun openFromNews(
        activity: FragmentActivity,
        news: News,
        preferenceId: Int = -1,
        bean: LoadParamBean? = null,
    ) {
        // Known feed types map to event labels, for example "top" becomes "ForYou-Top". Any other
        // type is passed through unchanged as the label.
        val upEventFrom = when (news.type) {
            "follow" -> "Follow"
            "foryou" -> "Foryou"
            "headlines" -> "Headlines"
            "top" -> "ForYou-Top"
            "local" -> "Local"
            "topic" -> "Topic"
            else -> news.type
        }
        openDetail(
            activity,
            news.id,
            news.newsId,
            filterFrom = null,
            traceSearchKey = null,
            upEventFrom = upEventFrom,
            preferenceId = preferenceId,
            bean = bean
        )
    }

    /**
     * Opens the readPositions entry that follows currentAutoId. For example, with {10→100, 11→101,
     * 12→102} and currentAutoId 11, it opens auto id 12 with news id 102. If currentAutoId is the
     * last key or absent, the iterator is exhausted and the given news opens instead. The
     * next-entry path leaves preferenceId, bean and newsFromNewId at openDetail's defaults.
     */
    fun openFromHistory(
        activity: FragmentActivity,
        news: News,
        from: Int?,
        traceSearchKey: String?,
        currentAutoId: Long,
        bean: LoadParamBean?,
        newsFromNewId: Long,
        preferenceId: Int,
    ) {

        var result = false

        if (readPositions.isNotEmpty()) {
            val entries = readPositions.entries
            val iterator = entries.iterator()

            // The loop stops with the iterator just past the matching key, so the next call to
            // next() yields its successor.
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (currentAutoId == entry.key) {
                    break
                }
            }

            if (iterator.hasNext()) {
                val next = iterator.next()
                val nextAutoId = next.key
                val nextNewsId = next.value
                val upEventFrom = "NewsDetail"

                openDetail(
                    activity,
                    nextAutoId,
                    nextNewsId,
                    filterFrom = from,
                    traceSearchKey = traceSearchKey,
                    upEventFrom = upEventFrom
                )
                result = true
            }
        }

        if (!result) {
            openNewsDetail(activity, news, from, traceSearchKey, bean, newsFromNewId, preferenceId)
        }
    }

    fun openFromPush(
        activity: FragmentActivity,
        autoId: Long,
        newsId: Long,
        isCustomizePush: Boolean,
    ) {
        // Customized pushes are tagged 12 with label "CustomizePush"; all other pushes are tagged
        // 6 with label "Push".
        openDetail(
            activity,
            autoId,
            newsId,
            filterFrom = if (isCustomizePush) 12 else 6,
            traceSearchKey = null,
            upEventFrom = if (isCustomizePush) "CustomizePush" else "Push"
        )
    }

    fun openFromHotNews(activity: FragmentActivity, news: News) {
        openDetail(
            activity,
            news.id,
            news.newsId,
            filterFrom = null,
            traceSearchKey = null,
            upEventFrom = "HotNewsDialog"
        )
    }

    fun openFromNoticeList(activity: FragmentActivity, news: News) {
        openDetail(
            activity,
            news.id,
            news.newsId,
            filterFrom = null,
            traceSearchKey = null,
            upEventFrom = "NoticeList"
        )
    }

    fun openMostDiscussed(
        activity: FragmentActivity,
        news: News,
        bean: LoadParamBean? = null,
    ) {
        openDetail(
            activity,
            news.id,
            news.newsId,
            filterFrom = null,
            traceSearchKey = null,
            upEventFrom = "News_mostdiscussed_App",
            preferenceId = -1,
            bean = bean
        )
    }

    /**
     * Trims tracked state, builds and starts the intent, then clears a matching saved deep-link
     * news. canRecordReadTime defaults to true and travels as INTENT_KEY_REPORT_READ_EVENT.
     */
    fun openDetail(
        activity: FragmentActivity,
        id: Long,
        newsId: Long,
        filterFrom: Int?,
        traceSearchKey: String?,
        upEventFrom: String?,
        canRecordReadTime: Boolean = true,
        preferenceId: Int = -1,
        bean: LoadParamBean? = null,
        newsFromNewId: Long = 0L,
    ) {

        val maxStackSize = 5

        // With five or more tracked screens, the front one is removed and finished before the
        // launch. For example, at size 5 the front is removed, leaving 4.
        if (activityStack.size >= maxStackSize) {
            val oldest = activityStack.removeFirst()
            oldest.get().toString()
            // If the weak reference has already been cleared, nothing is finished, but the entry
            // is still dropped.
            oldest.get()?.finish()

            // Only the first-inserted readPositions entry is removed, and nothing is removed when
            // the map is empty.
            val iterator = readPositions.entries.iterator()
            if (iterator.hasNext()) {
                val oldestEntry = iterator.next()
                oldestEntry.toString()
                iterator.remove()
            }

            readPositions.toString()
        }

        val intent = Intent(activity, NewsDetailActivity::class.java).apply {
            putExtra("intent_key_news_auto_id", id)
            putExtra("intent_key_news_id", newsId)
            // Nullable extras are added only when present, so the receiver finds them absent
            // rather than null. newsFromNewId, preferenceId and canRecordReadTime are always
            // written.
            if (filterFrom != null) {
                putExtra("INTENT_KEY_FROM", filterFrom)
            }
            if (traceSearchKey != null) {
                putExtra("INTENT_KEY_SEARCH_KEY", traceSearchKey)
            }
            if (upEventFrom != null) {
                putExtra("INTENT_KEY_UP_EVENT_FROM", upEventFrom)
            }
            if (bean != null) {
                putExtra("news_req_param_bean", bean)
            }
            putExtra("news_from_new_id", newsFromNewId)
            putExtra("INTENT_KEY_PREFERENCE_ID", preferenceId)
            putExtra("INTENT_KEY_REPORT_READ_EVENT", canRecordReadTime)
        }

        activity.startActivity(intent)

        var news: News? = null

        try {
            var jsonString = ""
            try {
                // Any failure reading or parsing the saved "deep_link_news" JSON is printed and
                // leaves news null, so the launch is unaffected.
                val saved = MMKV.defaultMMKV().decodeString("deep_link_news")
                if (saved != null) {
                    jsonString = saved
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            news = ShareHelper.getGson().fromJson(jsonString, News::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The saved entry is deleted only when it is the item just opened; a pending deep link for
        // another id is kept.
        if (news != null && news.id == id) {
            try {
                val kv = MMKV.defaultMMKV()
                kv.removeValueForKey("deep_link_news")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
