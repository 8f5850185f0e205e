/*
 * Wraps every screen's context through LocaleHelper, reacts to configuration changes, and on a few
 * detail screens shows at most one startup prompt: a notification-permission dialog or, failing
 * that, a score dialog. lastOrientation and lastUiMode are shared state: onResume reloads both
 * from the live configuration, and onConfigurationChanged compares the incoming configuration
 * against them. A ui-mode change clears several static drawable and channel caches and recreates
 * the activity. onCreate and attachBaseContext are final, so subclasses supply their screen only
 * through the createBinding, init and afterViewBound hooks of ToolbarBaseActivity.
 */
package ui.base

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.adapter.AdSlotViewHolder
import app.dialog.FullScreenPermissionDialog
import app.dialog.NotificationPermissionDialog
import app.dialog.ScoreDialog
import app.locale.LocaleHelper
import app.news.util.Analytics
import app.news.util.DateHelper
import app.news.util.PermissionUtils
import app.news.util.placeholderDrawable
import app.news.util.syncDayNightMode
import app.startup.ActivityTracker
import app.unity.DrawableCache
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.offline.SelbeRelActivity
import com.telrenia.android.localnews.ui.topic.TopicActivity
import com.tencent.mmkv.MMKV
import java.util.Objects

abstract class NewsBaseActivity<T : ViewBinding> : ToolbarBaseActivity<T>() {

    /**
     * Baseline orientation for onConfigurationChanged; onResume overwrites it with the real value.
     */
    var lastOrientation = Configuration.ORIENTATION_PORTRAIT

    /**
     * If wrapping or the super call throws, the exception is only printed and not rethrown.
     */
    final override fun attachBaseContext(newBase: Context?) {
        try {
            super.attachBaseContext(LocaleHelper.wrapContext(newBase))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holds the full uiMode value, not only the night bits, once onResume has run, so any uiMode
     * bit change counts as a change.
     */
    var lastUiMode = Configuration.UI_MODE_NIGHT_NO

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            val top = ActivityTracker.currentActivity
            val currentNightMode = resources.configuration.uiMode
            val orientation = newConfig.orientation
            // A rotation is only recorded and ends the method. A change that alters orientation
            // and uiMode together is treated as a rotation here, and lastUiMode keeps its old
            // value.
            if (lastOrientation != orientation) {
                lastOrientation = orientation
                return
            }

            // The day/night sync runs only when the tracked top activity is this same class. For
            // NewsDetailActivity, the change is also flagged in MMKV under
            // change_daynight_news_detail_page.
            if (top?.javaClass == javaClass && lastUiMode != newConfig.uiMode) {
                javaClass.toString()
                Objects.toString(ActivityTracker.currentActivity?.javaClass)
                syncDayNightMode()
                if (this is NewsDetailActivity) {
                    try {
                        MMKV.defaultMMKV()
                            .encode("change_daynight_news_detail_page", true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Any uiMode change, whether or not this activity is on top, drops the static
            // placeholder and icon caches and Analytics.channelCode before recreate(). Without
            // this, the recreated screen could reuse drawables built for the old mode.
            if (lastUiMode != newConfig.uiMode) {
                placeholderDrawable = null
                AdSlotViewHolder.placeholderDrawable = null
                DrawableCache.defaultIcon = null
                DrawableCache.defaultIconDark = null
                Analytics.channelCode = null
                recreate()
            }
            // Stored after recreate() is requested, so a repeated callback with the same uiMode
            // does not recreate again.
            lastUiMode = newConfig.uiMode
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only these five screen types run the prompt logic; every other subclass just calls
        // super.
        if (this is NewsDetailActivity || this is WeatherDetailActivity ||
            this is TopicActivity || this is SelbeRelActivity
            || this is HotNewsActivity
        ) {
            val isNotifyEnable = PermissionUtils.isNotificationEnabled(this)
            // Today's formatted date is compared with the last-shown date stored per dialog, so
            // each dialog appears at most once per formatted day.
            val today = DateHelper.formatDate(System.currentTimeMillis())
            // hasPopup is true only when a permission dialog was shown. The guide-days value picks
            // the order: 1 depends on API level, 2 tries full-screen then bottom, and anything
            // else uses bottom only.
            val hasPopup = when (DateHelper.getPermissionGuideDays()) {
                1 -> {
                    // On API levels up to S_V2, day 1 offers only the bottom notification dialog.
                    // Above that, it behaves like case 2.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                        if (!isNotifyEnable) {
                            var bottomShowDate = ""
                            try {
                                bottomShowDate = MMKV.defaultMMKV()
                                    .decodeString("bottom_permission_guide_notice_show")
                                    ?: ""
                            } catch (e: Exception) {
                                e.printStackTrace()

                            }
                            if (bottomShowDate != today) {
                                NotificationPermissionDialog().showDialog(supportFragmentManager)
                                true
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    } else {
                        // Example: notifications off, the full-screen key equals today and the
                        // bottom key holds an earlier date. The full-screen dialog is skipped, the
                        // bottom dialog shows, and hasPopup is true.
                        if (!isNotifyEnable) {
                            var fullScreenShowDate = ""
                            try {
                                fullScreenShowDate = MMKV.defaultMMKV()
                                    .decodeString("full_srreen_permission_guide_notice_show") ?: ""
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (fullScreenShowDate != today) {
                                FullScreenPermissionDialog().showDialog(supportFragmentManager)
                                true
                            } else {
                                var bottomShowDate = ""
                                try {
                                    bottomShowDate = MMKV.defaultMMKV()
                                        .decodeString("bottom_permission_guide_notice_show") ?: ""
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                if (bottomShowDate != today) {
                                    NotificationPermissionDialog().showDialog(supportFragmentManager)
                                    true
                                } else {
                                    false
                                }
                            }
                        } else {
                            false
                        }
                    }
                }
                2 -> {
                    if (!isNotifyEnable) {
                        var fullScreenShowDate = ""
                        try {
                            fullScreenShowDate =
                                MMKV.defaultMMKV().decodeString("full_srreen_permission_guide_notice_show")
                                    ?: ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (fullScreenShowDate != today) {
                            FullScreenPermissionDialog().showDialog(supportFragmentManager)
                            true
                        } else {
                            var bottomShowDate = ""
                            try {
                                bottomShowDate = MMKV.defaultMMKV()
                                    .decodeString("bottom_permission_guide_notice_show") ?: ""
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (bottomShowDate != today) {
                                NotificationPermissionDialog().showDialog(supportFragmentManager)
                                true
                            } else {
                                false
                            }
                        }
                    } else {
                        false
                    }
                }
                else -> {
                    // With notifications enabled, every branch yields false, and the score check
                    // below runs.
                    if (!isNotifyEnable) {
                        var bottomShowDate = ""
                        try {
                            bottomShowDate = MMKV.defaultMMKV()
                                .decodeString("bottom_permission_guide_notice_show") ?: ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (bottomShowDate != DateHelper.formatDate(System.currentTimeMillis())) {
                            NotificationPermissionDialog().showDialog(supportFragmentManager)
                            true
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                }
            }
            // The score dialog is only considered when no permission dialog was shown, so at most
            // one prompt appears per onCreate.
            if (!hasPopup) {
                var grade = false
                try {
                    grade = MMKV.defaultMMKV().decodeBool(
                        "grade_view",
                        false
                    )
                } catch (e: Exception) {
                    e.printStackTrace()

                }
                var clickFeedBack = false
                try {
                    clickFeedBack =
                        MMKV.defaultMMKV().decodeBool("show_guide_review", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Shown only when grade_view is false and show_guide_review is true. A failed read
                // of either leaves it false.
                if (!grade && clickFeedBack) {
                    ScoreDialog().showDialog(supportFragmentManager)
                }
            }
        }
    }

    /**
     * Reloads both baselines from the live configuration, so the next onConfigurationChanged
     * compares against the state the screen resumed with.
     */
    override fun onResume() {
        super.onResume()
        lastOrientation = resources.configuration.orientation
        lastUiMode = resources.configuration.uiMode
    }
}
