/*
 * Activity lifecycle hooks for the news detail page. When an activity other than the tracked
 * current one starts, outside multi-window mode, the floating view is refreshed after a delay. On
 * pause, activities in the app's own package end the ad show record. Any other activity ends the
 * app-level show, if one has started.
 */
package newsdetail

import android.app.Activity
import app.startup.ActivityTracker
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import config.ConfigManager
import kotlinx.coroutines.launch
import lifecycle.ActivityLifecycleAdapter
import tracker.AdTrackerImpl
import tracker.BaseAdTracker
import ui.news.WindowUtils
import java.util.Objects

/**
 * Activity 生命周期回调
 */
class NewsDetailLifecycleCallbacks(
    private val activity: NewsDetailActivity
) : ActivityLifecycleAdapter() {
    override fun onActivityResumed(p0: Activity) {
        Objects.toString(ActivityTracker.getCurrentActivity())
    }

    override fun onActivityCreated(p0: Activity) {

    }

    override fun onActivityStarted(p0: Activity) {
        Objects.toString(ActivityTracker.getCurrentActivity())
        // Compares the starting activity with the one ActivityTracker holds as current. The
        // delayed refresh runs only when the two differ.
        if (p0 != ActivityTracker.getCurrentActivity()) {
            // 延迟一次
            if (!WindowUtils.isInMultiWindowMode()) {
                f0_2.d().launch {
                    delayedFloatViewUpdate()
                }
            }
        }
    }

    override fun onActivityPaused(p0: Activity) {
        // The class-name prefix decides which tracker path runs. Matching activities go through
        // BaseAdTracker, and all others go through AdTrackerImpl's show state.
        if (p0.javaClass.name.startsWith("com.telrenia.android.localnews")) {
            ConfigManager.adTracker?.let {
                (it as BaseAdTracker).insertOrUpdateShowEnd(p0)
            }
        } else {
            (ConfigManager.adTracker as AdTrackerImpl?)?.apply {
                if (isAppShowStart()) {
                    // The in-app view flag is cleared before recordShowEnd runs, so the show state
                    // no longer reports this app's view when the end is recorded.
                    if (showState.isInThisAppView) {
                        showState.isInThisAppView = false
                    }
                    recordShowEnd()
                }
            }
        }
    }
}
