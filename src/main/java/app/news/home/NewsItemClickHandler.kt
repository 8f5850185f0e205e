/*
 * Dispatches For You feed clicks by action code. Each branch reads the payload, usually a News or
 * NewsMedia, then opens the matching screen or posts an event. Detail and topic screens take
 * paging values from the fragment's viewModel (pageToken, maxCreateTime). The notification branch
 * uses the fragment's permission launcher and then removes the hint item. Unlisted action codes
 * return without doing anything.
 */
package app.news.home

import android.content.Intent
import android.os.Build
import android.view.View
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.topic.TopicActivity
import com.tencent.mmkv.MMKV
import newsdetail.NewsDetailNavigator
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder

class NewsItemClickHandler(private val fragment: ForYouFragment) : (View, Any?, Int) -> Unit {
    override fun invoke(view: View, any: Any?, action: Int) {
        when (action) {
            // news item click
            0 -> {
                // Action 0 expects a News payload.
                val news = any as News
                // A newsId of 0 opens the hot news list instead of a detail page.
                if (news.newsId == 0L) {
                    HotNewsActivity.LAUNCHER.start(fragment.requireActivity())
                    return
                }
                // The item is marked read in place, even when no detail page opens below.
                news.isRead = 1
                // Detail pages open only when the host is MainActivity.
                if (fragment.activity is MainActivity) {
                    // Passes the view model's current pageToken, with both other fields set to
                    // zero.
                    val loadParamBean = LoadParamBean(fragment.viewModel.pageToken, 0, 0);
                    // A pushGroup of 4 routes to the most-discussed view; every other value uses
                    // the default view.
                    if (news.pushGroup == 4) {
                        NewsDetailNavigator.openMostDiscussed(fragment.requireActivity(), news, loadParamBean)
                    } else {
                        NewsDetailNavigator.openNewsWithDefaults(fragment.requireActivity(), news, loadParamBean)
                    }
                }
                return
            }
            // topic click
            15 -> {
                val news = any as News
                // Nothing happens when the fragment has no context.
                fragment.context?.let {
                    // A storage failure while saving the topic-clicked flag is only logged, so the
                    // topic still opens.
                    try {
                        MMKV.l().r("key_topic_news_clicked", true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Sends the view model's maxCreateTime along with the clicked newsId.
                    TopicActivity.start(it, fragment.viewModel.maxCreateTime, news.newsId)
                }
                return
            }
            // media click
            5 -> {
                // Payloads that are not NewsMedia are ignored.
                if (any is NewsMedia) {
                    MediaDetailActivity.start(fragment.requireActivity(), any.mediaId, any.mediaName, any.iconUrl, any.homeUrl)
                }
                return
            }
            // media header click on a news item
            9 -> {
                if (any is News) {
                    // Reads the media fields stored on the News itself rather than on a NewsMedia.
                    MediaDetailActivity.start(fragment.requireActivity(), any.mediaId, any.mediaName, any.mediaIconUrl, any.mediaHomeUrl)
                }
                return
            }
            // switch to the local tab
            7 -> {
                // Posts index 0 keyed by the event's class name; nothing is sent when the holder
                // returns no EventBus.
                val event = SwitchNavBottomEvent(0)
                (EventBusHolder.get() as EventBus?)?.post(SwitchNavBottomEvent::class.java.name, event)
                return
            }
            // open the app's notification settings
            80 -> {
                // The intent launches only when both the activity and the launcher exist, but the
                // hint item is removed in every case.
                fragment.activity?.let { activity ->
                    fragment.locationPermissionLauncher?.let { launcher ->
                        val intent: Intent
                        // From Android O the package goes in the standard extra; older versions
                        // get the app_package and app_uid extras instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent = Intent()
                            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                        } else {
                            intent = Intent()
                            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            intent.putExtra("app_package", activity.packageName)
                            intent.putExtra("app_uid", activity.applicationInfo.uid)
                        }
                        launcher.launch(intent)
                    }
                }
                fragment.removeHintItem()
                return
            }
            // most read item click
            24 -> {
                // Like action 0, but this branch always opens the most-discussed view and has no
                // newsId 0 shortcut.
                val news = any as News
                news.isRead = 1
                if (fragment.activity is MainActivity) {
                    val loadParamBean = LoadParamBean(fragment.viewModel.pageToken, 0, 0);
                    NewsDetailNavigator.openMostDiscussed(fragment.requireActivity(), news, loadParamBean)
                }
                return
            }
            // comment click
            23 -> {
                // Opens the comment list with false as its flag; payloads that are not News are
                // ignored.
                if (any is News) {
                    CommentListActivity.start(fragment.requireActivity(), any.newsId, false)
                    return
                }
                return
            }
            else -> return
        }
    }
}
