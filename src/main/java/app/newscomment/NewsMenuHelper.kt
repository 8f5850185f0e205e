/*
 * Builds and shows the overflow menu for a news item and handles its choices. showNewsMenu checks
 * its inputs, logs the menu-click event, picks a five-item or two-item list and hands it to a
 * ToolbarPopup. The popup's listener maps each position to an action: open the link in a browser,
 * share, pass position 2 to the caller, toggle day/night mode, or show the like-share dialog. The
 * day/night state is read once when the menu opens, and the toggle inverts that snapshot.
 */
package app.newscomment

import app.analytics2.AnalyticsManager
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.LikeShareView
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import app.news.util.Analytics
import app.news.util.shareNews

object NewsMenuHelper {
    /**
     * Returns null and shows nothing when the news, activity or anchor is missing, or when the
     * activity is finishing; otherwise it returns the popup, already shown.
     */
    @JvmStatic
    fun showNewsMenu(
        news: News?,
        activity: AppCompatActivity?,
        showMoreOptions: Boolean,
        anchorView: View?,
        selectionListener: (Int) -> Unit
    ): ToolbarPopup? {
        if (news == null) {
            return null
        }
        if (activity == null) {
            return null
        }
        if (anchorView == null) {
            return null
        }
        if (activity.isFinishing) {
            return null
        }
        // The menu-click event goes to AnalyticsManager and is also passed, with the application
        // helper, to a second call under the same name.
        val eventName = "Sum_NewsDetail_Menu_Click"
        if (!TextUtils.isEmpty(eventName)) {
            AnalyticsManager.instance.submitRawEvent(eventName, null)
            val appHelper = NewsApplication
            appHelper.getApplication()
            if (!TextUtils.isEmpty(eventName)) {
                android.support.v4.media.a_2.c(appHelper, eventName, null)
            }
        }
        val appHelper = NewsApplication
        // Snapshot of the mode taken when the menu opens; position 3 toggles relative to this
        // value, not the mode at click time.
        val isDayNight = appHelper.isDayNightMode()

        // With showMoreOptions the list has five entries, so positions 2 to 4 only arrive in that
        // case. The fourth entry offers the opposite of the current mode, e.g. light mode while
        // dark mode is on.
        val menuItems = if (showMoreOptions) {
            listOf(
                Pair(activity.getString(R.string.menu_open_in_browser), R.drawable.ic_menu_share),
                Pair(activity.getString(R.string.menu_share), R.drawable.ic_menu_report),
                Pair(activity.getString(R.string.menu_add_to_favourites), R.drawable.ic_menu_font_size),
                if (appHelper.isDayNightMode()) {
                    Pair(activity.getString(R.string.menu_light_mode), R.drawable.ic_menu_light_mode)
                } else {
                    Pair(activity.getString(R.string.menu_dark_mode), R.drawable.ic_menu_dark_mode)
                },
                Pair(activity.getString(R.string.menu_not_interested), R.drawable.ic_menu_feedback)
            )
        } else {
            listOf(
                Pair(activity.getString(R.string.menu_open_in_browser), R.drawable.ic_menu_share),
                Pair(activity.getString(R.string.menu_share), R.drawable.ic_menu_report)
            )
        }

        // The items are copied into an ArrayList whose icon ids are nullable, the element type
        // this constructor takes.
        val popup = ToolbarPopup(
            activity,
            ArrayList<Pair<String, Int?>>(menuItems),
            object : ToolbarPopup.ToolbarItemListener {
                override fun onItemSelected(position: Int) {
                    // Selection arrives after the menu was built, so a click is dropped if the
                    // activity has started finishing since then.
                    if (activity.isFinishing) return
                    val validActivity = activity ?: return
                    when (position) {
                        0 -> {
                            val browserEventName = "Sum_NewsDetail_Menu_Browser_Click"
                            if (!TextUtils.isEmpty(browserEventName)) {
                                AnalyticsManager.instance.submitRawEvent(browserEventName, null)
                                val browserAppHelper = NewsApplication
                                browserAppHelper.getApplication()
                                if (!TextUtils.isEmpty(browserEventName)) {
                                    android.support.v4.media.a_2.c(browserAppHelper, browserEventName, null)
                                }
                            }
                            val context = validActivity
                            val linkUrl = news.linkUrl
                            // Opens the link as a new task in whatever app handles ACTION_VIEW;
                            // failures such as no matching app are printed and swallowed, so the
                            // click cannot crash.
                            try {
                                val intent = Intent("android.intent.action.VIEW", Uri.parse(linkUrl))
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context.startActivity(intent)
                            } catch (ignored: Exception) {
                                ignored.printStackTrace()
                            }
                        }
                        1 -> {
                            // The share count is raised on the in-memory News and the like/share
                            // view is refreshed before the share events are logged and sharing
                            // starts.
                            val currentShareCount = news.shareCount
                            news.shareCount = currentShareCount + 1
                            LikeShareView.updateLikeShare(news, false)
                            val analytics = Analytics
                            analytics.logEvent("Sum_NewsDetail_Menu_Share_Click")
                            analytics.logEvent(
                                "Share_Click",
                                "Loction",
                                "NewsDetails_Menu",
                                "NewsID",
                                news.newsId.toString(),
                                "KeyWord",
                                news.getReportKeyword()
                            )
                            shareNews(activity, news)
                        }
                        2 -> {
                            // Position 2 has no action here; the caller's listener decides what it
                            // does.
                            selectionListener.invoke(position)
                        }
                        3 -> {
                            // Logs the change that is about to happen: open when the mode is
                            // currently light, close when it is currently dark.
                            if (!isDayNight) {
                                Analytics.logEvent("Me_DarkMode_Open_Click", "From", "NewsDetails")
                            } else {
                                Analytics.logEvent("Me_DarkMode_Close_Click", "From", "NewsDetails")
                            }
                            // The new mode is stored under DAY_NIGHT_MODE and then broadcast; each
                            // step has its own try, so a storage failure still lets the event go
                            // out.
                            val dayNightMode = !isDayNight

                            try {
                                MMKV.defaultMMKV().r("DAY_NIGHT_MODE", dayNightMode)
                            } catch (ignored: Exception) {
                                ignored.printStackTrace()
                            }

                            try {
                                // The event's first argument equals dayNightMode. It is posted
                                // under the event class name, and nothing is posted when the
                                // holder returns null.
                                val dayNightEvent = DayNightEvent(if (isDayNight) false else true, false)
                                val instance = EventBusHolder.get()
                                if (instance != null) {
                                    instance.post(DayNightEvent::class.java.name, dayNightEvent)
                                }
                            } catch (ignored: Exception) {
                                ignored.printStackTrace()
                            }
                        }
                        4 -> {
                            LikeShareView.showDialog(validActivity, news, false)
                        }
                    }
                }
            }
        )

        popup.showBelow(anchorView)
        return popup
    }
}
