/*
 * Routes clicks from the local home list. ObserverUtils checks the arguments and returns the click
 * type. Each type then opens a screen from the hosting LocalFragment's activity, posts an event,
 * or edits the fragment adapter's list. Types 2, 4 and 17 all open LocationActivity with argument
 * 1. Types 0, 9 and 23 act only when the item is a News, and unlisted types do nothing.
 */
package app.news.home

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import app.analytics2.AnalyticsManager
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import app.reply.ObserverUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.SwitchNewTabEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import newsdetail.NewsDetailNavigator

/**
 * As a function type, an instance is invoked directly with the clicked view, its item and a type
 * code.
 */
class HomeClickHandler(private val homeFragment: LocalFragment) : (View, Any?, Int) -> Unit {
    override fun invoke(view: View, item: Any?, type: Int) {
        when (ObserverUtils.requireArgsAndGetInt(type, view, "<anonymous parameter 0>", item, "any")) {
            0 -> {
                // The detail screen opens only when the fragment sits in MainActivity, and it
                // receives the view model's current pageToken with the other two LoadParamBean
                // fields set to zero.
                if (item is News && homeFragment.activity is MainActivity) {
                    val loadParamBean = LoadParamBean(homeFragment.viewModel.pageToken, 0, 0L)
                    NewsDetailNavigator.openNewsWithDefaults(homeFragment.requireActivity(), item, loadParamBean, 4)
                }
            }
            2, 4 -> {
                LocationActivity.start(homeFragment.requireActivity(), 1)
            }
            9 -> {
                if (item is News) {
                    MediaDetailActivity.start(homeFragment.requireActivity(), item.mediaId, item.mediaName, item.mediaIconUrl, item.mediaHomeUrl)
                }
            }
            10 -> {
                (EventBusHolder.get() as EventBus?)?.post(SwitchNewTabEvent::class.java.getName(), SwitchNewTabEvent())
                // Drop the hint header at the top of the list, if present
                if (homeFragment.isAdded) {
                    // The try also covers list[0], which throws on an empty list; in that case the
                    // exception is printed and the header stays.
                    try {
                        val adapter = homeFragment.adapter
                        if (adapter != null) {
                            // A fresh mutable copy is submitted, since ListAdapter ignores
                            // submitList when it gets the same list instance back.
                            val list = adapter.currentList.toMutableList()
                            if (list[0] is NewsModel.HintHeadItem) {
                                list.removeAt(0)
                                adapter.submitList(list)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            12 -> {
                if (!TextUtils.isEmpty("Home_Local_Weather_Click")) {
                    // The event name goes to AnalyticsManager with no parameters, then to a_2.c
                    // with the application companion, before the weather screen opens.
                    AnalyticsManager.instance.submitRawEvent("Home_Local_Weather_Click", null)
                    val application = NewsApplication.Companion
                    application.get()
                    if (!TextUtils.isEmpty("Home_Local_Weather_Click")) {
                        android.support.v4.media.a_2.c(application, "Home_Local_Weather_Click", null)
                    }
                }
                WeatherDetailActivity.start(homeFragment.requireActivity())
            }
            17 -> {
                LocationActivity.start(homeFragment.requireActivity(), 1)
            }
            23 -> {
                if (item is News) {
                    val fragmentActivity = homeFragment.requireActivity()
                    CommentListActivity.Companion.start(fragmentActivity, item.newsId, false)
                }
            }
            80 -> {
                // If the fragment is detached or has no activityResultLauncher, nothing is
                // launched, but the hint notice is still removed below.
                val context: Context? = homeFragment.activity
                if (context != null) {
                    val launcher = homeFragment.activityResultLauncher
                    if (launcher != null) {
                        val intent: Intent
                        // From Android O the settings screen reads the package from the
                        // EXTRA_APP_PACKAGE key. Older releases use the app_package and app_uid
                        // extras, so both branches target this app's notification settings.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent = Intent()
                            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                        } else {
                            intent = Intent()
                            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            intent.putExtra("app_package", context.packageName)
                            intent.putExtra("app_uid", context.applicationInfo.uid)
                        }
                        launcher.launch(intent)
                    }
                }
                homeFragment.removeHintNotice()
            }
        }
    }
}
