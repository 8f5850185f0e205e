/*
 * Hosts the app's main screen: For You, news and Me fragments share one container and are swapped
 * by hiding and showing them as the bottom bar changes. onNewIntent, called from init and again
 * for each new intent, sends shortcut, push and deep-link intents to the right screen.
 * onSaveInstanceState stores the current tab in MMKV under "restore_main_bean". init reads that
 * tab, runs onNewIntent and then deletes the key, so restoreBean is non-null only inside init.
 * checkDialogQueue rebuilds the shared DialogQueue of startup dialogs, onPause and onResume turn
 * that queue off and on, and afterViewBound connects ViewModel LiveData and event-bus handlers to
 * this activity.
 */
package com.telrenia.android.localnews.ui

import app.analytics2.AnalyticsManager
import android.accounts.AccountManager
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ui.base.NewsBaseActivity
import binding.ActivityMainBinding
import ui.binding.UpdatePopupBinding
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddAppShortCutEvent
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.core.eventbus.ForyouFirstPageNewsEvent
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.core.eventbus.NewLocalNewsEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.core.eventbus.RefreshResetEvent
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import com.telrenia.android.localnews.core.eventbus.SubscribeEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.model.MainRestoreBean
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.EmailClickActionEvent
import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.service.NotificationService
import com.telrenia.android.localnews.ui.home.NoticeListActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.offline.SelbeRelActivity
import com.tencent.mmkv.MMKV
import newsdetail.NewsDetailNavigator
import dialog.AddShortcutDialog
import app.dialog.CityGuideDialog
import app.dialog.FullScreenPermissionDialog
import app.dialog.InstallDialogFragment
import app.dialog.NotificationPermissionDialog
import app.dialog.ScoreDialog
import app.dialog.UpdatePopup
import drawable.LoadingDrawable
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import app.news.home.ForYouFragment
import app.news.home.LocalFragment
import ui.home.HomeFragment
import ui.home.MeFragment
import ui.home.NewsViewModel
import ui.home.NoticeRemindCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location2.CityLocator
import com.google.android.play.core.appupdate.AppUpdateManager
import app.main.InstallStateListener
import app.main.AppRestartHandler
import app.main.AppShortcutHandler
import app.main.DayNightEventHandler
import app.main.DeepLinkHandler
import app.main.DialogDelayCoroutine
import app.main.FcmPushCoroutine
import app.main.FollowedMediaObserver
import app.main.ForyouNewsEventHandler
import app.main.HomeBackPopupObserver
import app.main.LocalNewsObserver
import app.main.LocationModifyHandler
import app.main.LocationPermissionHandler
import app.main.MainEventObserver
import app.main.NewLocalNewsEventHandler
import app.main.NewsLiveDataObserver
import app.main.NewsObserver
import app.main.OnUpdateEventCoroutine
import app.main.RefreshEndHandler
import app.main.RefreshResetHandler
import app.main.ResultObserver
import app.main.ResumeLoadHandler
import app.main.RotatingLogoListener
import app.main.SubscribeEventHandler
import app.main.SwitchNavBottomHandler
import app.newscomment.DeepLinkNewsPop
import app.newscomment.RecommendNewsPop
import app.runtime.AppRuntime
import app.share.ShareHelper
import app.startup.ActivityTracker
import app.news.util.AnalyticsHelper
import app.news.util.AppScope
import app.kotlin.internal.AppUtils
import app.news.util.DateHelper
import utils.DialogQueue
import app.news.util.Analytics
import app.news.util.PermissionUtils
import app.news.util.isRapidRepeat
import app.news.util.syncDayNightMode
import java.lang.ref.SoftReference
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Objects

class MainActivity : NewsBaseActivity<ActivityMainBinding>() {

    /**
     * The three tab fragments are assigned only in init, either reused by tag or newly added;
     * switchTab uses all three, so a call before init throws inside its try and returns false.
     */
    lateinit var newsFragment: HomeFragment
    lateinit var meFragment: MeFragment
    lateinit var foryouFragment: ForYouFragment
    /**
     * Class name of the fragment now shown. switchTab compares it with the target before updating
     * it, which is how a reselect is told apart from a tab change. onSaveInstanceState persists
     * it.
     */
    @JvmField var currentTag: String = ForYouFragment::class.java.name
    val viewModel: NewsViewModel by viewModels()
    @JvmField var adLoader: AppUpdateManager? = null
    @JvmField var installStateListener: InstallStateListener? = null
    @JvmField var versionResp: VersionResp? = null
    /**
     * While true, checkDialogQueue returns at once and handleVersion shows the update dialog
     * directly instead of queueing it; onPause resets it to false.
     */
    @JvmField var isDialogShowing = false
    /**
     * Only the first checkDialogQueue call enqueues the notification-permission guides; later
     * calls rebuild the queue without them.
     */
    var isFirstCheck = true
    var newsPopup: RecommendNewsPop? = null
    @JvmField var hotWordPopup: RecommendNewsPop? = null
    /**
     * Request code matched in onActivityResult for the account picker result.
     */
    val accountRequestCode = 1111
    var updateDialog: UpdatePopup? = null
    var reviewGuide: ScoreDialog? = null

    var bottomPermissionGuide: NotificationPermissionDialog? = null

    var fullScreenPermissionGuide: FullScreenPermissionDialog? = null
    @JvmField var deepLinkDialog: DeepLinkNewsPop? = null
    @JvmField var tipPopup: RecommendNewsPop? = null

    /**
     * Set in onPause and cleared in onResume; while true, switchTab skips the page-show reports of
     * the For You and news tabs.
     */
    var isPaused = false
    /**
     * The first onResume always flushes DialogQueue and skips OnUpdateEventCoroutine; every later
     * resume runs that coroutine.
     */
    var isFirstResume = true
    @JvmField var needsRefresh = false
    /**
     * Time of the last accepted refresh tap; showTabRefresh ignores refresh requests that come
     * within 700 ms of it.
     */
    var lastAnimateTime = 0L
    /**
     * Tab state read from MMKV at the start of init and set back to null at its end; onNewIntent
     * skips all intent routing while it is non-null.
     */
    var restoreBean: MainRestoreBean? = null
    /**
     * Set to false when an intent opens another screen; checkDialogQueue then offers only the
     * bottom permission guide instead of the full-screen one.
     */
    var canShowDialog = true
    var installPushDialog: InstallDialogFragment? = null
    /**
     * Holds !CityLocator.hasLocation() as last computed by updateMeBadge, which shows the Me badge
     * whenever it is true.
     */
    var notificationDisabled = false
    /**
     * Counts back presses for onBackPressed's steps; onNewIntent resets it to 0 for notify
     * intents.
     */
    var backPressCount = 0
    /**
     * Created once by showTabRefresh and reused as the tab icon while a refresh is shown.
     */
    var progressDrawable: LoadingDrawable? = null
    /**
     * Created on first use by showTabRefresh; the tab restore and reset methods cancel it.
     */
    var refreshAnimator: ValueAnimator? = null

    // Id of the news last opened from a push or deep link
    var pendingNewsId: Long? = 0L

    /**
     * These flags live in the companion, so they are shared by every MainActivity instance and
     * outlive activity recreation; only isRecommendPopShown is reset, in onDestroy.
     */
    companion object {
        /**
         * Set by showRecommendPop for any type other than "Local"; while true, switchTab and
         * loadPopupRecommendNews skip viewModel.loadWeather.
         */
        var isRecommendPopShown = false

        /**
         * Set by showRecommendPop for type "Local"; once set, showCityGuide returns without
         * loading the local popup again.
         */
        var isLocalPopShown = false

        /**
         * Set in afterViewBound after most event-bus handlers are registered.
         */
        var eventsRegistered = false

        /** Cleared on each splash launch; set once For You news has been opened. */
        var nonLocalNewsOpened = false

        /** Cleared on each splash launch. */
        var localNewsOpened = false

        /**
         * Builds an intent for NotifySplashActivity that carries the source code and push id. The
         * news extras are added only when news is non-null, so onNewIntent reads 0 for the news
         * ids and its news branches do nothing.
         */
        fun newFromNotificationIntent(
            from: Int,
            news: News?,
            pushId: Int
        ): Intent = Intent(
            NewsApplication.INSTANCE,
            NotifySplashActivity::class.java
        ).apply {
            putExtra("intent_param_from", from)
            putExtra("intent_key_push_id", pushId)
            if (null != news) {
                putExtra("intent_key_push_group", news.pushGroup)
                putExtra("intent_param_news", news.id)
                putExtra("intent_param_news_id", news.newsId)
            }
        }

        /**
         * Always sets source 11 and jump_page "4". onNewIntent checks jump_page before the source
         * code, so this intent opens NoticeListActivity. Each pair becomes a string extra, so a
         * pair whose key is "jump_page" or another fixed key replaces that value, and for a
         * repeated key the last pair wins.
         */
        fun newFromSplash(params: List<Pair<String, String>>): Intent =
            Intent(NewsApplication.INSTANCE, NotifySplashActivity::class.java)
                .apply {
                    putExtra("intent_param_from", 11)
                    putExtra("intent_key_push_id", 10003)
                    putExtra("jump_page", "4")
                    if (params.isNotEmpty()) {
                        for (item in params) {
                            putExtra(item.first, item.second)
                        }
                    }
                }

        /**
         * Whether the intent was started from a push or another notify source
         */
        fun isNotifyIntent(intent: Intent?): Boolean =
            intent?.getIntExtra("intent_param_from", -1) in
                setOf(2, 3, 4, 7, 5, 6, 1, 8, 9, 10, 13, 12, 14, 15)
    }

    /**
     * navigation switch tab
     */
    fun switchTab(tabId: Int): Boolean {
        // Any exception thrown while switching, such as a fragment not yet assigned, is swallowed,
        // and the method returns false, which tells the bottom bar not to select the item.
        try {
            // When no restore is in progress this is true; during init's restore the bean decides
            // whether tab-show analytics are sent.
            val reportShow = restoreBean?.isEventReport() ?: true
            when (tabId) {
                R.id.navigation_home_main -> {
                    // All three fragments stay added, and only visibility changes.
                    // commitAllowingStateLoss lets a switch made after state is saved go through
                    // without throwing.
                    supportFragmentManager.beginTransaction().run {
                        hide(newsFragment)
                        hide(meFragment)
                        show(foryouFragment)
                        commitAllowingStateLoss()
                    }
                    if (!isPaused && reportShow) {
                        foryouFragment.reportPageShow()
                    }
                    // Opening For You clears the badge on its own bottom-bar item.
                    binding.bottomBar.getOrCreateBadge(R.id.navigation_home_main).setVisible(false)

                    val barColor = ContextCompat.getColor(this, R.color.color_ffffffff)
                    applyStatusBarColor(this, barColor)

                    // currentTag still names the previous tab here. A reselect of For You asks
                    // showTabRefresh for mode -1 (a throttled feed refresh) unless the adapter is
                    // missing or still loading more; coming from another tab only resets the icon.
                    if (currentTag == ForYouFragment::class.java.name) {
                        val adapter = foryouFragment.forYouNewsAdapter
                        if (adapter != null && !adapter.isLoadingMore) {
                            showTabRefresh(true, -1)
                        }
                    } else {
                        showTabRefresh(false, 0)
                    }
                    // Restarts the For You visit clock, and exposure tracking follows whether this
                    // switch reports analytics.
                    foryouFragment.lastResumeTime = System.currentTimeMillis()
                    foryouFragment.isExposureShown = reportShow
                    // Leaving the news tab resets its current-page load state.
                    if (currentTag == HomeFragment::class.java.name
                        && reportShow
                    ) {
                        newsFragment.resetCurrentPageLoad()
                    }
                    // Updated only after the comparisons above, which rely on the old value.
                    currentTag = ForYouFragment::class.java.name
                    restoreHomeTab()
                    restoreLocalTab()

                    // Weather is loaded only while no recommend popup has been shown in this
                    // process.
                    if (!isRecommendPopShown) {
                        viewModel.loadWeather()
                    }
                    return true
                }

                R.id.navigation_home -> {
                    supportFragmentManager.beginTransaction().run {
                        hide(foryouFragment)
                        hide(newsFragment)
                        show(meFragment)
                        commitAllowingStateLoss()
                    }
                    // The Me tab uses a different status-bar colour from the other two tabs.
                    val barColor = ContextCompat.getColor(this, R.color.color_fff1f2f5)
                    applyStatusBarColor(this, barColor)
                    if (currentTag == HomeFragment::class.java.name
                        && reportShow
                    ) {
                        newsFragment.resetCurrentPageLoad()
                    }
                    // Leaving For You sends its exposure report and clears isExposureShown; the
                    // For You branch sets it again on return.
                    if (currentTag == ForYouFragment::class.java.name
                        && reportShow
                    ) {
                        foryouFragment.reportExposure()
                        foryouFragment.isExposureShown = false
                    }
                    currentTag = MeFragment::class.java.name
                    // The user info is refreshed each time the Me tab is selected, and both the
                    // home and local bottom-bar items go back to their normal icons and titles.
                    meFragment.refreshUserInfo()
                    resetHomeTab()
                    restoreLocalTab()
                    // Me_Show goes to both the in-app analytics manager and Firebase, and only
                    // when reportShow is true.
                    if (reportShow && !TextUtils.isEmpty("Me_Show")) {
                        AnalyticsManager.instance.submitRawEvent("Me_Show", null)
                        if (!TextUtils.isEmpty("Me_Show")) {
                            FirebaseAnalytics.getInstance(NewsApplication.INSTANCE)
                                .logEvent("Me_Show", null)
                        }
                    }
                    return true
                }

                R.id.navigation_dashboard -> {
                    supportFragmentManager.beginTransaction().run {
                        hide(foryouFragment)
                        hide(meFragment)
                        show(newsFragment)
                        commitAllowingStateLoss()
                    }
                    // The tab-show report and the offline entry run only while the activity is
                    // resumed.
                    if (!isPaused && reportShow) {
                        newsFragment.reportCurrentTabShow()
                        newsFragment.showOfflineEntry()
                    }
                    val barColor = ContextCompat.getColor(this, R.color.color_ffffffff)
                    applyStatusBarColor(this, barColor)

                    // A reselect of the news tab starts a refresh only when its current page has
                    // already loaded.
                    if (currentTag == HomeFragment::class.java.name) {
                        if (newsFragment.hasLoadedCurrentPage()) {
                            showTabRefresh(true, -1)
                        }
                    } else {
                        showTabRefresh(false, 0)
                    }
                    newsFragment.updateCurrentPageTimestamp(reportShow)
                    // Leaving For You for this tab sends its exposure report, just as the Me
                    // branch does.
                    if (currentTag == ForYouFragment::class.java.name) {
                        foryouFragment.reportExposure()
                        foryouFragment.isExposureShown = false
                    }
                    // Coming from Me resets the local item; For You's item is reset below whatever
                    // the previous tab was.
                    if (currentTag == MeFragment::class.java.name) {
                        resetLocalTab()
                    }
                    currentTag = HomeFragment::class.java.name
                    resetHomeTab()

                    // Each entry into the news tab tries to load the popup recommendation for its
                    // current sub-tab.
                    loadPopupRecommendNews()
                    return true
                }
            }
        } catch (ex: Exception) {
        }
        // Reached for an unknown item id or after an exception; the bottom bar then keeps its
        // previous selection.
        return false
    }

    /**
     * Parses the deep-link news stored in MMKV; a read failure gives an empty string, and a parse
     * failure gives null, which skips the check.
     */
    fun checkDeepLinkNews() {
        val newsInfo = try {
            val newsStr = try {
                MMKV.defaultMMKV().decodeString("deep_link_news") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            ShareHelper.getGson().fromJson(newsStr, News::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (newsInfo != null) {
            // When the stored news is the one just opened from a push, the popup is marked as seen
            // so it is not presented as new.
            if (newsInfo.id == pendingNewsId) {
                deepLinkDialog?.isVisibleToUser = true
            }
        }
    }

    /**
     * Runs when a fragment posts "install_dialog_request_key" (see init). The dialog is created
     * once and reused, and nothing is shown after finish has started.
     */
    fun showInstallPushDialog() {
        if (isFinishing) {
            return
        }
        if (installPushDialog == null) {
            installPushDialog = InstallDialogFragment()
        }
        val dialog = installPushDialog ?: return
        if (!TextUtils.isEmpty("Sum_UpdateInstallPush_Show")) {
            AnalyticsManager.instance.submitRawEvent("Sum_UpdateInstallPush_Show", null)
            if (!TextUtils.isEmpty("Sum_UpdateInstallPush_Show")) {
                FirebaseAnalytics.getInstance(NewsApplication.INSTANCE)
                    .logEvent("Sum_UpdateInstallPush_Show", null)
            }
        }
        dialog.showDialog(
            supportFragmentManager,
        )
    }

    /**
     * Loads the popup recommendation for the current tab of the news page
     */
    fun loadPopupRecommendNews() {
        // Picks what to load from the news page's sub-tab position: 0 shows the city guide or
        // local popup, 1 and 2 load weather, and higher positions load a category popup. For
        // example, position 4 with a category of id 12 calls loadOtherPopupRecommendNews(12) on
        // the IO dispatcher, while position 4 with no category loads weather.
        val popShown = isRecommendPopShown
        val tab = newsFragment.currentPosition
        when (tab) {
            0 -> showCityGuide()
            1 -> if (!popShown) viewModel.loadWeather()
            2 -> if (!popShown) viewModel.loadWeather()
            else -> if (!popShown) {
                Objects.toString(newsFragment.getCategory(tab))
                if (null == newsFragment.getCategory(tab)) {
                    viewModel.loadWeather()
                } else {
                    val category = newsFragment.getCategory(tab)
                    if (category != null) {
                        val categoryId = category.id
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.loadOtherPopupRecommendNews(categoryId)
                        }
                    }
                }
            }
        }
    }

    /**
     * used for create Fragment
     */
    override fun createBinding(parent: ViewGroup?): ActivityMainBinding = ActivityMainBinding.inflate(
        layoutInflater,
        parent,
        false
    )

    /**
     * Sets up shared runtime state, logs install-day milestones on a fresh start, creates or
     * reuses the tab fragments, selects the restored or default tab, and then routes the launch
     * intent through onNewIntent.
     */
    override fun init() {
        // Records the application and this activity as the top activity in the shared AppRuntime.
        val runtime = AppRuntime.getInstance()
        runtime.appRef = SoftReference(application)
        AppRuntime.getInstance().topActivity = this
        // The app counts as initialized once its main screen is up: a notification tap then comes
        // straight here, and the background push checks may run.
        NewsApplication.isInitialized = true
        // Reads the tab state written by onSaveInstanceState; a missing key or bad JSON leaves
        // restoreBean null, which counts as a fresh start.
        restoreBean = try {
            val beanStr = try {
                MMKV.defaultMMKV().decodeString("restore_main_bean") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            ShareHelper.getGson().fromJson(beanStr, MainRestoreBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        Objects.toString(restoreBean)
        // Milestone and Home_Show analytics run only on a fresh start, not when the activity is
        // rebuilt from saved tab state.
        if (restoreBean == null) {
            // Days since the app was first installed
            val firstDay = DateHelper.cachedFirstDay.takeIf { 0L != it } ?: let {
                val ctx = NewsApplication.INSTANCE.applicationContext
                var first = try {
                    MMKV.defaultMMKV().decodeLong("appfirstinstalltime")
                } catch (e: Exception) {
                    e.printStackTrace()
                    0L
                }
                if (0L == first) {
                    first = try {
                        ctx.packageManager.getPackageInfo(ctx.packageName, 0).firstInstallTime
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        -1L
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        -1L
                    }
                    DateHelper.cachedFirstDay = first
                    try {
                        MMKV.defaultMMKV().encode("appfirstinstalltime", first)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    DateHelper.cachedFirstDay = first
                }

                DateHelper.cachedFirstDay!!
            }
            // End of today at 23:59:59 in local time; the milliseconds of the current time are
            // kept.
            val cal = Calendar.getInstance()
            cal.time = Date()
            cal.set(Calendar.HOUR_OF_DAY, 23)
            cal.set(Calendar.MINUTE, 59)
            cal.set(Calendar.SECOND, 59)
            val closeLastDay = cal.timeInMillis
            // Counts calendar days since install, starting at 1. Installed today at 10:00 gives
            // about 14 h, which divides to 0, so the result is 1. Installed yesterday at 10:00
            // gives about 38 h, which divides to 1, so the result is 2.
            val installDays =
                ((closeLastDay - firstDay) / (24 * 60 * 60 * 1000) + 1).toInt()
            // Days 2, 3 and 7 each log a one-time event to AppsFlyer and AnalyticsHelper, guarded
            // by an MMKV flag that is set after logging. A day on which the app is not opened is
            // never logged later, because only exact day counts match.
            if (installDays == 2) {
                if (!try {
                        MMKV.defaultMMKV().decodeBool("user_day2_active", false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                ) {
                    val ctx = NewsApplication.INSTANCE.applicationContext
                    val eventValues = HashMap<String, Any>()
                    AppsFlyerLib.getInstance().logEvent(ctx, "user_day2_active", eventValues)
                    AnalyticsHelper.logEvent("user_day2_active", null)
                    try {
                        MMKV.defaultMMKV().encode("user_day2_active", true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (installDays == 3) {
                if (!try {
                        MMKV.defaultMMKV().decodeBool("user_day3_active", false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                ) {
                    val ctx = NewsApplication.INSTANCE.applicationContext
                    val eventValues = HashMap<String, Any>()
                    AppsFlyerLib.getInstance().logEvent(ctx, "user_day3_active", eventValues)
                    AnalyticsHelper.logEvent("user_day3_active", null)
                    try {
                        MMKV.defaultMMKV().encode("user_day3_active", true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (installDays == 7) {
                if (!try {
                        MMKV.defaultMMKV().decodeBool("user_day7_active", false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                ) {
                    val ctx = NewsApplication.INSTANCE.applicationContext
                    val eventValues = HashMap<String, Any>()
                    AppsFlyerLib.getInstance().logEvent(ctx, "user_day7_active", eventValues)
                    AnalyticsHelper.logEvent("user_day7_active", null)
                    try {
                        MMKV.defaultMMKV().encode("user_day7_active", true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // A boot_time of 1 reports Home_Show from NewUserGuid; any other value, including a
            // read failure, reports Common.
            val bootType = try {
                MMKV.defaultMMKV().decodeInt("boot_time")
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            if (1 == bootType) {
                Analytics.logEvent("Home_Show", "From", "NewUserGuid")
            } else {
                Analytics.logEvent("Home_Show", "From", "Common")
            }
        }

        // After recreation the FragmentManager already holds the old fragments, so they are found
        // by tag and reused; adding new ones would stack duplicates in fl_container.
        try {
            supportFragmentManager.findFragmentByTag(ForYouFragment::class.java.name).run {
                if (this == null || this !is ForYouFragment) {
                    foryouFragment = ForYouFragment()
                    supportFragmentManager.beginTransaction().run {
                        add(
                            R.id.fl_container,
                            foryouFragment,
                            ForYouFragment::class.java.name
                        )
                        commitAllowingStateLoss()
                    }
                } else {
                    foryouFragment = this
                }
            }
            supportFragmentManager.findFragmentByTag(MeFragment::class.java.name).run {
                if (this == null || this !is MeFragment) {
                    meFragment = MeFragment()
                    supportFragmentManager.beginTransaction().run {
                        add(
                            R.id.fl_container,
                            meFragment,
                            MeFragment::class.java.name
                        )
                        commitAllowingStateLoss()
                    }
                } else {
                    meFragment = this
                }
            }
            var currFragment: Fragment? =
                supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name)
            // On a restore the news fragment, unlike the other two, is removed and replaced with a
            // fresh instance.
            if (restoreBean != null && currFragment != null) {
                supportFragmentManager.beginTransaction().remove(currFragment)
                    .commitAllowingStateLoss()
                currFragment = null
            }
            if (currFragment == null || currFragment !is HomeFragment) {
                newsFragment = HomeFragment()
                supportFragmentManager.beginTransaction().run {
                    add(
                        R.id.fl_container,
                        newsFragment,
                        HomeFragment::class.java.name
                    )
                    commitAllowingStateLoss()
                }
            } else {
                newsFragment = currFragment
            }
            // The bottom-bar listener is set only further down, so switchTab is called by hand
            // here; setting selectedItemId just updates the bar's highlight.
            when (restoreBean?.currentTag) {
                HomeFragment::class.java.name -> {
                    switchTab(R.id.navigation_dashboard)
                    binding.bottomBar.selectedItemId = R.id.navigation_dashboard
                }
                ForYouFragment::class.java.name -> switchTab(R.id.navigation_home_main)
                MeFragment::class.java.name -> {
                    switchTab(R.id.navigation_home)
                    binding.bottomBar.selectedItemId = R.id.navigation_home
                }
                else -> switchTab(R.id.navigation_home_main)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The notification service is started only when notifications are enabled for the app.
        if (PermissionUtils.isNotificationEnabled(this)) {
            NotificationService.startServiceIfNeeded(applicationContext)
        }
        // Another component asks for the install dialog by posting a fragment result under this
        // key.
        supportFragmentManager.setFragmentResultListener(
            "install_dialog_request_key",
            this
        ) { _, _ ->
            showInstallPushDialog()
        }
        // The Me badge is refreshed once at start.
        updateMeBadge()

        // From now on every bottom-bar selection, including one made in code, goes through
        // switchTab, and its return value decides whether the item is selected.
        binding.bottomBar.setOnItemSelectedListener { item ->
            switchTab(item.itemId)
        }

        // Source 1 would make onNewIntent run checkUpdate; clearing it makes a launch intent with
        // that source take the plain-launch path instead.
        if (intent.getIntExtra("intent_param_from", -1) == 1) {
            intent.putExtra("intent_param_from", -1)
        }

        // The launch intent is routed here while restoreBean is still set, so a restored activity
        // skips all routing.
        onNewIntent(intent)
        try {
            // The stored tab state is removed so the next cold start is not treated as a restore;
            // onSaveInstanceState writes it again when needed.
            MMKV.defaultMMKV().removeValueForKey("restore_main_bean")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        restoreBean = null
        // The reminder coroutine runs in the app-wide scope, so it is not cancelled when this
        // activity is destroyed.
        AppScope.scope.launch {
            NoticeRemindCoroutine()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == accountRequestCode && resultCode == RESULT_OK) {
            val accountName = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
            val accountType = data?.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE)
            val accounts =
                AccountManager.get(this).getAccountsByType("com.google")
            for (account in accounts) {
                val name = account.name
            }
        }
        // A resultCode of 0 is Activity.RESULT_CANCELED. The ignored-version list is rebuilt, and
        // then the version response is either added to it or handled again.
        if (requestCode == 1000086 && resultCode == 0) {
            val resultList = ArrayList<String>()
            try {
                // Ignored versions are stored as "ignore_version0" up to one less than the count
                // in "ignore_version_array_index", each a Gson JSON string. A count of 2 reads
                // "ignore_version0" and "ignore_version1", and empty entries are skipped.
                val index = try {
                    MMKV.defaultMMKV().decodeInt("ignore_version_array_index")
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
                for (i in 0 until index) {
                    val ignoreStr = try {
                        MMKV.defaultMMKV().decodeString("ignore_version$i") ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    if (!TextUtils.isEmpty(ignoreStr)) {
                        val ignoreBean = ShareHelper.getGson().fromJson<String>(
                            ignoreStr,
                            object : TypeToken<String>() {}.type
                        )
                        resultList.add(ignoreBean)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val resp = versionResp
            if (resp != null && resp.info != null) {
                // For a non-forced update the cancelled version is added to the ignore list and
                // saved, so handleVersion will skip it later. For a forced update the response
                // goes back through handleVersion.
                if (resp.info.notForce()) {
                    val ignoreList: MutableList<String> = resultList.toMutableList()
                    if (!TextUtils.isEmpty(resp.info.version)) {
                        ignoreList.add(resp.info.version)
                        AppUtils.putList("ignore_version", ignoreList)
                    }
                } else {
                    handleVersion(resp, resultList)
                }
            }
        }
    }

    /**
     * Back steps through tabs before exiting: the first press selects For You, the second posts
     * exitTip, and the third finishes. If a deep-link or hot-word popup field is set on the first
     * press, it is dismissed and the count moves ahead, so the very next press finishes.
     */
    override fun onBackPressed() {
        // Presses that come in quick succession, as judged by isRapidRepeat, are ignored and not
        // counted.
        if (isRapidRepeat()) return
        backPressCount += 1
        when (backPressCount) {
            1 -> {
                // Setting selectedItemId fires the bottom-bar listener, so this runs switchTab for
                // For You.
                binding.bottomBar.selectedItemId = R.id.navigation_home_main
                // The test is true whenever the field is non-null, whether or not the popup is
                // showing.
                if (deepLinkDialog?.let {
                        it.dismiss()
                        true
                    } == true) {
                    backPressCount += 1
                } else if (hotWordPopup?.let {
                        it.dismiss()
                        true
                    } == true) {
                    backPressCount += 1
                }
            }

            2 -> {
                viewModel.exitTip.postValue(true)
            }

            else -> {
                // A real exit removes the saved tab state so the next launch starts fresh on For
                // You.
                try {
                    MMKV.defaultMMKV().removeValueForKey("restore_main_bean")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Lets the next MainActivity instance show the recommend popup again.
        isRecommendPopShown = false
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Clears the pending launch source first.
        ActivityTracker.pendingSource = null
        // Routing is skipped while init is restoring, so reopening a saved state does not replay
        // the original intent.
        if (restoreBean == null) {
            // App shortcuts
            when (intent?.action) {
                "com.telrenia.android.globalnews.intent.top" -> {
                    // Launcher shortcuts open their screens directly and turn off the full-screen
                    // permission guide for this session.
                    canShowDialog = false
                    val intent = Intent(this, HotNewsActivity::class.java)
                    intent.putExtra("from", "ICON")
                    startActivity(intent)
                }

                "com.telrenia.android.globalnews.intent.offline" -> {
                    canShowDialog = false
                    val intent = Intent(this, SelbeRelActivity::class.java)
                    intent.putExtra("from", "ICON")
                    startActivity(intent)
                }

                "com.telrenia.android.globalnews.intent.weather" -> {
                    canShowDialog = false
                    val intent = Intent(this, WeatherDetailActivity::class.java)
                    intent.putExtra("from", "ICON")
                    startActivity(intent)
                }
            }

            // jump_page is checked before the source code, so an intent that carries both goes
            // only through this branch.
            val jumpPage = intent?.getStringExtra("jump_page")
            if (!jumpPage.isNullOrEmpty()) {
                val pushJumpPage = intent?.getStringExtra("jump_page")
                val jumpParam = intent?.getStringExtra("jump_param1")
                when (pushJumpPage) {
                    "1" -> {
                        if (jumpParam != null) {
                            // The push job runs in lifecycleScope and is cancelled if the activity
                            // is destroyed.
                            lifecycleScope.launch {
                                FcmPushCoroutine(jumpParam)
                            }
                        }
                    }

                    "2" -> {
                        val intent = Intent(this, HotNewsActivity::class.java)
                        intent.putExtra("from", "Push")
                        startActivity(intent)
                    }

                    "3" -> {
                        val intent = Intent(this, WeatherDetailActivity::class.java)
                        intent.putExtra("from", "Push")
                        startActivity(intent)
                    }

                    "4" -> {
                        val intent = Intent(this, NoticeListActivity::class.java)
                        intent.putExtra("intent_open_from", "Push")
                        startActivity(intent)
                    }
                }
            } else if (isNotifyIntent(intent)) {
                backPressCount = 0
                if (intent != null) {
                    when (intent.getIntExtra("intent_param_from", -1)) {
                        1 -> viewModel.checkUpdate()

                        2 -> {
                            // pendingNewsId is set before checkDeepLinkNews so that a stored deep
                            // link for this same news is marked as seen. A zero database id opens
                            // nothing.
                            val newsDbId = intent.getLongExtra("intent_param_news", 0)
                            if (newsDbId != 0L) {
                                pendingNewsId = newsDbId
                                val newsId = intent.getLongExtra("intent_param_news_id", 0)
                                checkDeepLinkNews()
                                canShowDialog = false
                                NewsDetailNavigator.openDetail(
                                    this,
                                    newsDbId,
                                    newsId,
                                    7,
                                    null,
                                    "NotificationBar",
                                    true
                                )
                            }
                        }

                        3, 15 -> {
                            val newsDbId = intent.getLongExtra("intent_param_news", 0)
                            // Returning here leaves onNewIntent entirely, skipping the source
                            // reset, the update check and the hot-word load at the end. The same
                            // applies to sources 10, 12 and 14, while source 2 uses an if and does
                            // not return.
                            if (newsDbId == 0L) {
                                return
                            }
                            pendingNewsId = newsDbId
                            val newsId = intent.getLongExtra("intent_param_news_id", 0)
                            checkDeepLinkNews()
                            canShowDialog = false
                            NewsDetailNavigator.openFromPush(this, newsDbId, newsId, false)
                        }

                        5, 6 -> {
                            val intent1 = Intent(this, WeatherDetailActivity::class.java)
                            intent1.putExtra("from", "Push")
                            startActivity(intent1)
                        }

                        7 -> {
                            val intent1 = Intent(this, HotNewsActivity::class.java)
                            intent1.putExtra("from", "Push")
                            startActivity(intent1)
                        }

                        // Opens the stored deep-link news and clears "deeplink_event_key";
                        // openDeepLinkNews does nothing if the stored JSON was missing or
                        // unreadable.
                        8 -> {
                            val newsStr = try {
                                MMKV.defaultMMKV().decodeString("deep_link_news") ?: ""
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            val news = try {
                                ShareHelper.getGson().fromJson(newsStr, News::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                            try {
                                MMKV.defaultMMKV().removeValueForKey("deeplink_event_key")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            deepLinkDialog?.isVisibleToUser = true
                            openDeepLinkNews(news, 8, "")
                        }

                        9 -> {
                            val intent1 = Intent(this, SelbeRelActivity::class.java)
                            intent1.putExtra("from", "Push")
                            startActivity(intent1)
                        }

                        10 -> {
                            val newsDbId = intent.getLongExtra("intent_param_news", 0)
                            if (newsDbId == 0L) {
                                return
                            }
                            pendingNewsId = newsDbId
                            val newsId = intent.getLongExtra("intent_param_news_id", 0)
                            checkDeepLinkNews()
                            canShowDialog = false
                            NewsDetailNavigator.openDetail(
                                this,
                                newsDbId,
                                newsId,
                                6,
                                null,
                                "ListenNewsPush"
                            )
                        }

                        // Unlike the other news sources, this one leaves canShowDialog unchanged,
                        // so the full-screen guide can still be offered.
                        12 -> {
                            val newsDbId = intent.getLongExtra("intent_param_news", 0)
                            if (newsDbId == 0L) {
                                return
                            }
                            pendingNewsId = newsDbId
                            val newsId = intent.getLongExtra("intent_param_news_id", 0)
                            checkDeepLinkNews()
                            NewsDetailNavigator.openFromPush(this, newsDbId, newsId, true)
                        }

                        // Email-link launches open the stored news and then track the click. Any
                        // missing extra is sent as an empty string.
                        13 -> {
                            val newsStr = try {
                                MMKV.defaultMMKV().decodeString("deep_link_news") ?: ""
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            val news = try {
                                ShareHelper.getGson().fromJson(newsStr, News::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                            deepLinkDialog?.isVisibleToUser = true
                            val fromStr = intent.getStringExtra("nor_event_from_str") ?: ""
                            openDeepLinkNews(news, 13, fromStr)
                            val deeplinkValue = intent.getStringExtra("deep_link_value") ?: ""
                            val newsId = intent.getStringExtra("news_id") ?: ""
                            val email = intent.getStringExtra("email") ?: ""
                            val emailOpenId = intent.getStringExtra("email_id") ?: ""
                            AnalyticsManager.instance.track(
                                EmailClickActionEvent(
                                    EmailClickActionEvent.Action.NEWS_DETAIL_SHOW,
                                    deeplinkValue,
                                    email,
                                    emailOpenId,
                                    newsId
                                )
                            )
                        }

                        14 -> {
                            val newsDbId = intent.getLongExtra("intent_param_news", 0)
                            if (newsDbId == 0L) {
                                return
                            }
                            pendingNewsId = newsDbId
                            val newsId = intent.getLongExtra("intent_param_news_id", 0)
                            checkDeepLinkNews()
                            canShowDialog = false
                            NewsDetailNavigator.openDetail(
                                this,
                                newsDbId,
                                newsId,
                                14,
                                null,
                                "News_mostdiscussed_Push"
                            )
                        }
                    }
                }
            } else {
                // onResume sets lastForegroundTime to -1, so this runs only if it was set again
                // after the last resume. The session test needs more than 600,000 ms since
                // sessionStartTime: a session started 11 minutes ago gives true, and one started 5
                // minutes ago gives false.
                if (NewsApplication.lastForegroundTime != -1L) {
                    val open2NewsDetail = NewsApplication.sessionStartTime != 0L
                        && (System.currentTimeMillis() - NewsApplication.sessionStartTime) > 10 * 60 * 1000L

                    NewsDetailNavigator.openDetail(
                        this,
                        NewsApplication.lastForegroundTime,
                        NewsApplication.lastBackgroundTime,
                        9,
                        null,
                        "Launcher",
                        open2NewsDetail
                    )
                } else if (Analytics.deepLinkNewsId != null) {
                    try {
                        MMKV.defaultMMKV().encode("list_show_hot_word_dialog", true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Analytics.deepLinkNewsId?.takeIf {
                        it != 0L
                    }?.let { newsId ->
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.loadDeepLinkNews(newsId)
                        }
                    }
                } else if (intent != null) {
                    val ddl = intent.getStringExtra("intent_param_ddl")
                    if (!TextUtils.isEmpty(ddl)) {
                        if (ddl == "DDL_TYPE_TOP") {
                            val intent = Intent(this, HotNewsActivity::class.java)
                            intent.putExtra("from", "GG_DDL")
                            startActivity(intent)
                        }
                    }
                }
            }
            // Marks the intent as handled so its source code no longer matches isNotifyIntent if
            // it is routed again.
            intent?.putExtra("intent_param_from", -1)
        }
        // A pending update check requested through ActivityTracker runs once and is then cleared.
        if (ActivityTracker.needCheckUpdate) {
            viewModel.checkUpdate()
            ActivityTracker.needCheckUpdate = false
        }

        viewModel.apply {
            val hasShown = try {
                MMKV.defaultMMKV().decodeBool("list_show_hot_word_dialog", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            // Type 2 is used once the hot-word dialog flag is set, and 1 otherwise. Each new
            // intent also hides the exit tip.
            val type = if (hasShown) 2 else 1
            exitTip.postValue(false)
            viewModelScope.launch(Dispatchers.IO) {
                loadHotWord(type, hasShown)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing dismisses the three popups and stops DialogQueue from showing more until
        // onResume sets it resumed again.
        isPaused = true
        isDialogShowing = false
        newsPopup?.dismiss()
        hotWordPopup?.dismiss()
        tipPopup?.dismiss()
        DialogQueue.resumed = false
    }

    override fun onResume() {
        // The launch markers are cleared on every resume, so onNewIntent's launcher path fires
        // only for markers set after this.
        NewsApplication.lastForegroundTime = -1L
        NewsApplication.lastBackgroundTime = -1L
        super.onResume()
        val dayNight = try {
            MMKV.defaultMMKV().decodeString("changeDayNight") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // A pending day/night change stored under "changeDayNight" is applied once, and the key is
        // then cleared.
        if (dayNight.isNotEmpty()) {
            syncDayNightMode()
            try {
                MMKV.defaultMMKV().encode("changeDayNight", "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        DialogQueue.resumed = true
        // The queue is flushed only when it has pending work or on the very first resume.
        if (DialogQueue.busy
            || DialogQueue.current != null
            || !DialogQueue.queue.isEmpty()
            || isFirstResume
        ) {
            DialogQueue.flush()
        }
        isPaused = false
        if (isFirstResume) {
            isFirstResume = false
        } else {
            lifecycleScope.launch {
                OnUpdateEventCoroutine()
            }
        }
    }

    /**
     * The current tab goes to MMKV instead of the Bundle, so it survives process death and a later
     * cold start also takes init's restore path. A bean already stored is kept and not
     * overwritten; init and a back-press exit remove it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val savedBean =
            try {
                val beanStr = try {
                    MMKV.defaultMMKV().decodeString("restore_main_bean") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                ShareHelper.getGson().fromJson(beanStr, MainRestoreBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        if (savedBean == null) {
            val bean = MainRestoreBean(currentTag)
            try {
                MMKV.defaultMMKV()
                val json = ShareHelper.getGson().toJson(bean)
                try {
                    MMKV.defaultMMKV().encode("restore_main_bean", json)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            bean.toString()
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Observers and event handlers are tied to this activity's lifecycle. Events arrive on
     * Dispatchers.Main.immediate, so a handler runs inline when the event is posted from the main
     * thread. If EventBusHolder returns null, no bus handler is registered.
     */
    override fun afterViewBound() {
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            ForyouFirstPageNewsEvent::class.java.name,
            Dispatchers.Main.immediate,
            ForyouNewsEventHandler(this)
        )
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            AddAppShortCutEvent::class.java.name,
            Dispatchers.Main.immediate,
            AppShortcutHandler(this)
        )
        // LiveData observers are lifecycle-bound, so they stop at destroy and receive the latest
        // value again after recreation.
        viewModel.deepLinkNews.observe(this, NewsLiveDataObserver(this, 0))
        viewModel.firstNews.observe(this, FollowedMediaObserver(this, 0))
        viewModel.versionData.observe(this, ResultObserver(this, 0))
        viewModel.popRecommendNews.observe(this, NewsObserver(this, 0))
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            RestartAppCommand::class.java.name,
            Dispatchers.Main.immediate,
            AppRestartHandler(this)
        )
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            SubscribeEvent::class.java.name,
            Dispatchers.Main.immediate,
            SubscribeEventHandler(this)
        )
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            NewLocalNewsEvent::class.java.name,
            Dispatchers.Main.immediate,
            NewLocalNewsEventHandler(this)
        )
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            LocationModifyOpenEvent::class.java.name,
            Dispatchers.Main.immediate,
            LocationModifyHandler()
        )
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            LocationEvent::class.java.name,
            Dispatchers.Main.immediate,
            LocationPermissionHandler()
        )
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            RefreshEndEvent::class.java.name,
            Dispatchers.Main.immediate,
            RefreshEndHandler()
        )
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            RefreshResetEvent::class.java.name,
            Dispatchers.Main.immediate,
            RefreshResetHandler()
        )
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            SwitchNavBottomEvent::class.java.name,
            Dispatchers.Main.immediate,
            SwitchNavBottomHandler()
        )
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            LoadDeepLink::class.java.name,
            Dispatchers.Main.immediate,
            DeepLinkHandler(this)
        )

        eventsRegistered = true
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            DayNightEvent::class.java.name,
            Dispatchers.Main.immediate,
            DayNightEventHandler(this)
        )

        // Three more observers cover latest news, merged loading data and merged hot-word data.
        viewModel.latestNews.observe(this, LocalNewsObserver(this))
        viewModel.mergedLoadingData.observe(this, MainEventObserver(this, 0))
        viewModel.mergedHotWordData.observe(
            this,
            HomeBackPopupObserver(this)
        )
    }

    /**
     * Builds the queue of dialogs and popups shown on the main page
     */
    fun checkDialogQueue() {
        // Rebuilds DialogQueue from scratch in a fixed order: permission guides (first call only),
        // add-shortcut, update, deep-link popup, hot-word popup and review. Then it hands the
        // queue its FragmentManager and container and starts DialogDelayCoroutine.
        if (isDialogShowing) return
        if (!PermissionUtils.isNotificationEnabled(this@MainActivity)) {
            val guideType = DateHelper.getPermissionGuideDays()
            // When permissionGuideDays is 1 or 2 and dialogs are allowed, the full-screen guide is
            // offered first; otherwise only the bottom guide is offered. Each guide is offered at
            // most once per day: its key holds the day it was last shown, which is compared with
            // DateHelper.formatDate of now.
            if (guideType != 1 && guideType != 2) {
                val bottomShown = try {
                    MMKV.defaultMMKV().decodeString("bottom_permission_guide_notice_show") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                if (bottomShown != DateHelper.formatDate(System.currentTimeMillis())
                    && bottomPermissionGuide == null && fullScreenPermissionGuide == null
                ) {
                    // A guide object is created only if neither guide exists yet; the fields keep
                    // their objects across calls until notifications become enabled.
                    bottomPermissionGuide = NotificationPermissionDialog()
                }
            } else if (canShowDialog) {
                val fullScreenShown = try {
                    MMKV.defaultMMKV().decodeString("full_srreen_permission_guide_notice_show") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                if (fullScreenShown != DateHelper.formatDate(System.currentTimeMillis())
                    && fullScreenPermissionGuide == null
                ) {
                    fullScreenPermissionGuide = FullScreenPermissionDialog()
                } else {
                    val bottomShown = try {
                        MMKV.defaultMMKV().decodeString("bottom_permission_guide_notice_show") ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    if (bottomShown != DateHelper.formatDate(System.currentTimeMillis())
                        && bottomPermissionGuide == null && fullScreenPermissionGuide == null
                    ) {
                        bottomPermissionGuide = NotificationPermissionDialog()
                    }
                }
            } else {
                val bottomShown = try {
                    MMKV.defaultMMKV().decodeString("bottom_permission_guide_notice_show") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                if (bottomShown != DateHelper.formatDate(System.currentTimeMillis())
                    && bottomPermissionGuide == null && fullScreenPermissionGuide == null
                ) {
                    bottomPermissionGuide = NotificationPermissionDialog()
                }
            }
        } else {
            // With notifications enabled, both guides are dropped so they are never queued.
            bottomPermissionGuide = null
            fullScreenPermissionGuide = null
        }

        // Setting "grade_view" hides the review prompt for good; otherwise "show_guide_review"
        // decides, and an existing ScoreDialog is reused.
        val isHideDialog = try {
            MMKV.defaultMMKV().decodeBool("grade_view", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (!isHideDialog) {
            val showOrNot = try {
                MMKV.defaultMMKV().decodeBool("show_guide_review", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (showOrNot) {
                if (reviewGuide == null) {
                    reviewGuide = ScoreDialog()
                }
            } else {
                reviewGuide = null
            }
        } else {
            reviewGuide = null
        }

        // Anything queued before, including the current dialog, is dropped so that repeated calls
        // do not pile up duplicates.
        DialogQueue.queue.clear()
        DialogQueue.current = null
        DialogQueue.busy = false
        // Permission guides are queued only on the first check
        if (isFirstCheck) {
            isFirstCheck = false
            fullScreenPermissionGuide?.apply {
                DialogQueue.enqueue(this)
            }
            bottomPermissionGuide?.let {
                DialogQueue.enqueue(it)
            }
        }

        // Pinned shortcuts need Android O or later, so older devices count as already tried and
        // never see the dialog.
        val hasTriedShortcut = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                MMKV.defaultMMKV().decodeBool("key_has_try_add_app_short_cut", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            true
        }
        if (!hasTriedShortcut) {
            DialogQueue.enqueue(AddShortcutDialog())
        }

        // The update dialog is present only after handleVersion has created it.
        updateDialog?.let {
            DialogQueue.enqueue(it)
        }

        val deepLinkNewsId = Analytics.deepLinkNewsId
        if (deepLinkNewsId != null) {
            // A fresh popup is queued unless the deep-link news is the one already opened from a
            // push, in which case pendingNewsId matches.
            if (pendingNewsId == null || pendingNewsId != deepLinkNewsId) {
                deepLinkDialog = DeepLinkNewsPop(this).also {
                    DialogQueue.enqueue(it)
                }
            }
        } else {
            val newsStr = try {
                MMKV.defaultMMKV().decodeString("deep_link_news") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            val newsInfo = try {
                ShareHelper.getGson().fromJson(newsStr, News::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (newsInfo != null) {
                // Analytics.deepLinkNewsId is null in this branch, so the popup is queued
                // whenever the stored news parses.
                if (pendingNewsId == null || pendingNewsId != Analytics.deepLinkNewsId) {
                    deepLinkDialog = DeepLinkNewsPop(this).also {
                        it.setData(newsInfo, ResumeLoadHandler())
                        DialogQueue.enqueue(it)
                    }
                }
            }
        }

        val showHotWordDialog = try {
            MMKV.defaultMMKV().decodeBool("list_show_hot_word_dialog", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        // The hot-word popup is queued until the "list_show_hot_word_dialog" flag is set; a
        // deep-link launch sets that flag in onNewIntent.
        if (!showHotWordDialog) {
            if (hotWordPopup == null) {
                hotWordPopup = RecommendNewsPop(this)
            }
            hotWordPopup?.let {
                // Posting refreshFlag before the popup is enqueued prompts a refresh for it.
                viewModel.refreshFlag.postValue(true)
                DialogQueue.enqueue(it)
            }
        }
        reviewGuide?.let {
            DialogQueue.enqueue(it)
        }
        // The queue needs these before DialogDelayCoroutine starts showing entries.
        DialogQueue.fragmentManager = supportFragmentManager
        DialogQueue.container = binding.root
        lifecycleScope.launch {
            DialogDelayCoroutine()
        }
        // Nothing queued: load the popup recommendation for the current tab
        if (DialogQueue.queue.isEmpty()) {
            when (currentTag) {
                HomeFragment::class.java.name -> loadPopupRecommendNews()
                LocalFragment::class.java.name -> {
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.loadLocalPopupRecommendNews()
                    }
                }
            }
        }
    }

    /**
     * Shows the city guide until "guide_city_choose_show" is set; after that it loads the local
     * popup recommendation at most once per process.
     */
    fun showCityGuide() {
        val showGuideCity = try {
            MMKV.defaultMMKV().decodeBool(
                "guide_city_choose_show", false
            )
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (!showGuideCity) {
            // Closing the guide with OK calls showCityGuide again; showDialog has set
            // guide_city_choose_show by then, so that call loads the local popup.
            val cityChooseGuideDialog = CityGuideDialog()
            cityChooseGuideDialog.onFinished = {
                showCityGuide()
            }
            cityChooseGuideDialog.showDialog(supportFragmentManager)
        } else {
            if (isLocalPopShown) return
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadLocalPopupRecommendNews()
            }
        }
    }

    /**
     * Puts the second bottom-bar item back to the location icon and local title and stops any
     * refresh animation; menus with fewer than two items are left alone.
     */
    fun restoreLocalTab() {
        val menu: Menu = binding.bottomBar.menu
        if (menu.size() > 1) {
            val item: MenuItem = menu.getItem(1)
            item.icon = getDrawable(R.drawable.ic_nav_location_n)
            val item1: MenuItem = menu.getItem(1)
            item1.title = getString(R.string.navigation_title_local)
            refreshAnimator?.cancel()
        }
    }

    /**
     * Puts the first bottom-bar item back to the home icon and For You title and stops the refresh
     * animation.
     */
    fun restoreHomeTab() {
        val menu: Menu = binding.bottomBar.menu
        if (menu.size() > 0) {
            val item: MenuItem = menu.getItem(0)
            item.icon = getDrawable(R.drawable.ic_nav_home)
            val item1: MenuItem = menu.getItem(0)
            item1.title = getString(R.string.navigation_title_for_you)
            refreshAnimator?.cancel()
        }
    }

    /**
     * Resets the first item the same way as restoreHomeTab; switchTab calls it when leaving For
     * You.
     */
    fun resetHomeTab() {
        val menu: Menu = binding.bottomBar.menu
        if (menu.size() > 0) {
            val item: MenuItem = menu.getItem(0)
            item.icon = getDrawable(R.drawable.ic_nav_home)
            val item1: MenuItem = menu.getItem(0)
            item1.title = getString(R.string.navigation_title_for_you)
            refreshAnimator?.cancel()
        }
    }

    /**
     * Resets the second item to its location icon and title; switchTab calls it when leaving Me
     * for the news tab.
     */
    fun resetLocalTab() {
        val menu: Menu = binding.bottomBar.menu
        if (menu.size() > 1) {
            val item: MenuItem = menu.getItem(1)
            item.icon = getDrawable(R.drawable.ic_nav_location_n)
            val item1: MenuItem = menu.getItem(1)
            item1.title = getString(R.string.navigation_title_local)
            refreshAnimator?.cancel()
        }
    }

    /**
     * Shows the refresh icon on the current tab.
     * @param refreshMode 0 stops the animation, 1 plays it once, anything else refreshes the page
     */
    fun showTabRefresh(progress: Boolean, refreshMode: Int) {
        // When progress is false the mode is ignored and any animation is cancelled; in every case
        // the item's title becomes the refresh tip.
        val menu: Menu = binding.bottomBar.menu
        if (progressDrawable == null) {
            progressDrawable =
                LoadingDrawable(resources, getDrawable(R.drawable.ic_tab_refresh_response))
        }
        // For You maps to item 0, and every other tag, Me included, maps to item 1.
        val tabIndex = when (currentTag) {
            ForYouFragment::class.java.name -> 0
            else -> 1
        }
        if (menu.size() > 1) {
            progressDrawable?.let {
                val item: MenuItem = menu.getItem(tabIndex)
                item.icon = it
            } ?: let {
                val item: MenuItem = menu.getItem(tabIndex)
                item.icon = getDrawable(R.drawable.ic_tab_refresh_response)
            }
            if (progress) {
                if (refreshAnimator == null) {
                    // Built once: a 0-to-360 degree turn every 600 ms with easing, and
                    // RotatingLogoListener applies each value.
                    refreshAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
                        duration = 600
                        repeatCount = ValueAnimator.INFINITE
                        interpolator = AccelerateDecelerateInterpolator()
                        addUpdateListener(RotatingLogoListener(this@MainActivity))
                    }
                }

                when (refreshMode) {
                    0 -> refreshAnimator?.cancel()
                    1 -> {
                        // Mode 1 plays a single turn by setting repeatCount to 0 before
                        // restarting.
                        refreshAnimator?.repeatCount = 0
                        refreshAnimator?.cancel()
                        refreshAnimator?.start()
                    }

                    else -> {
                        val currentTime = System.currentTimeMillis()
                        // Taps at 0 ms and 500 ms give one refresh, since 500 is not more than
                        // 700; a tap at 800 ms refreshes again. Each accepted tap spins without
                        // end and reloads the visible page.
                        if (currentTime - lastAnimateTime > 700) {
                            lastAnimateTime = currentTime
                            refreshAnimator?.repeatCount = ValueAnimator.INFINITE
                            refreshAnimator?.cancel()
                            refreshAnimator?.start()
                            if (currentTag == HomeFragment::class.java.name) {
                                newsFragment.refreshCurrentPage()
                            } else if (currentTag == ForYouFragment::class.java.name) {
                                foryouFragment.resetFeed()
                            }
                        }
                    }
                }
            } else {
                refreshAnimator?.cancel()
            }
            val item: MenuItem = menu.getItem(tabIndex)
            item.title = getString(R.string.refresh_tip)
        }
    }

    /**
     * @param news the deep link news to open
     * @param from source of the launch
     * @param eventFrom event source reported with the detail page
     */
    fun openDeepLinkNews(news: News?, from: Int, eventFrom: String) {
        // A null news does nothing; otherwise the deep-link state is cleared and the detail page
        // is opened.
        if (news != null) {
            intent?.apply {
                // Writes the source code onto the activity's own intent.
                putExtra("intent_param_from", from)
            }
            // Moving the id into pendingNewsId and clearing both Analytics.deepLinkNewsId and the
            // stored news keeps checkDialogQueue from queueing the deep-link popup for this news
            // again.
            pendingNewsId = Analytics.deepLinkNewsId
            Analytics.deepLinkNewsId = null
            deepLinkDialog?.isVisibleToUser = true
            try {
                MMKV.defaultMMKV().removeValueForKey("deep_link_news")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Also removes the notification posted under id 40001.
            NotificationManagerCompat.from(
                NewsApplication.INSTANCE
            ).cancel(40001)
            canShowDialog = false
            // Source 8 reports the open as "DeepLink"; any other source uses the given eventFrom
            // label.
            if (from == 8) {
                NewsDetailNavigator.openDetail(
                    this,
                    news.id,
                    news.newsId,
                    8,
                    null,
                    "DeepLink"
                )
            } else {
                NewsDetailNavigator.openDetail(
                    this,
                    news.id,
                    news.newsId,
                    from,
                    null,
                    eventFrom
                )
            }
        }
    }

    /**
     * The badge shows whenever CityLocator has no location. With a location, it hides only once
     * both the permission badge and the preference badge have been clicked; if only the permission
     * badge was clicked, it still shows.
     */
    fun updateMeBadge() {
        val badge = binding.bottomBar.getOrCreateBadge(R.id.navigation_home)
        notificationDisabled =
            !CityLocator.hasLocation()
        badge.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ff223196))
        val showBadge = if (!notificationDisabled) {
            val clickPermissionBadge = try {
                MMKV.defaultMMKV().decodeBool("permission_red_brade_click", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (clickPermissionBadge) {
                val clickPreferenceBadge = try {
                    MMKV.defaultMMKV().decodeBool("preference_red_brade_click", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                !clickPreferenceBadge
            } else {
                true
            }
        } else {
            true
        }
        badge.setVisible(showBadge)
    }

    /**
     * Each call creates a new popup and replaces newsPopup. The shown flag is set before display,
     * so a finishing activity still counts as having shown it.
     */
    fun showRecommendPop(newsData: News?, type: String) {
        newsPopup = RecommendNewsPop(this).apply {
            showNews(newsData, type) {
            }
        }
        if ("Local" == type) {
            isLocalPopShown = true
        } else {
            isRecommendPopShown = true
        }
        if (!isFinishing) {
            newsPopup?.showAsDropDown(binding.root)
        }
    }

    /**
     * Shows or queues the update dialog unless the version was ignored
     */
    fun handleVersion(resp: VersionResp, resultList: List<String>) {
        // With no new version, or when a non-forced version is on the ignore list, only the queue
        // is rebuilt. Otherwise an update dialog is created or refreshed and queued; while a
        // dialog is already showing, a new one is shown directly.
        if (resp.hasNewVersion()) {
            if (!isDialogShowing) {
                if (resp.info != null) {
                    if (resp.info.notForce()
                        && resultList.contains(resp.info.version)
                    ) {
                        checkDialogQueue()
                    } else {
                        val updateInfoBean = resp.info
                        updateInfoBean?.also {
                            val dialog = updateDialog
                            if (dialog == null) {
                                updateDialog = UpdatePopup.newInstance(it)
                            } else {
                                // An existing dialog, which may already be on screen, gets its
                                // content, version and dismiss mode updated in place; a full-force
                                // update hides the "next time" action and cannot be dismissed.
                                dialog.updateVersion = it
                                (dialog.binding as UpdatePopupBinding?)?.run {
                                    contentText.text = it.content
                                    contentText.movementMethod =
                                        ScrollingMovementMethod.getInstance()
                                    versionText.text = it.version
                                    if (it.isFullForce()) {
                                        dialog.setDismissible(false)
                                        actionNextTime.visibility =
                                            View.GONE
                                    } else {
                                        dialog.setDismissible(true)
                                        actionNextTime.visibility = View.VISIBLE
                                    }
                                }
                            }
                            checkDialogQueue()
                        }
                    }
                } else {
                    checkDialogQueue()
                }
            } else {
                if (resp.info != null) {
                    // While another dialog is showing, a new update dialog replaces the field and
                    // is shown at once, outside the queue.
                    updateDialog = UpdatePopup.newInstance(resp.info)
                    if (!isFinishing) {
                        updateDialog?.showDialog(supportFragmentManager)
                    }
                }
            }
        } else {
            checkDialogQueue()
        }
    }
}
