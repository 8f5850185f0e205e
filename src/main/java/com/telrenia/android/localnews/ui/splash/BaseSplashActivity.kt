/*
 * Runs the launch splash screen: it handles deferred deep links, starts analytics, counts
 * launches, reports how the app was opened, preloads ads, fills the weather header and fades the
 * views in. onCreate inflates the binding and calls init. init starts the ad-check and timeout
 * coroutines and sets adTimeout. loadSplashAd then picks a cached app-open or reward ad by eCPM
 * and shows it, or goes on at once. showNextScreen sends a first launch to the country guide and
 * other launches to MainActivity. The isNavigating, isMainLaunched and isAdShown flags keep
 * navigation to a single run, and adCallback sets isAdShown so that onResume continues once an ad
 * has been displayed.
 */
package com.telrenia.android.localnews.ui.splash

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import admanager.AdCacheManager
import app.ads2.AdHelper
import news.ads.AdManager
import news.ads.AdUiCallback
import news.ads.InterstitialFlowListener
import news.ads.OpenAdListener
import news.ads.SilentAdListener
import adstate.AdStateCache
import ads.CallbackTask
import ads.ShowTimeoutTask
import app.analytics2.AnalyticsManager
import ad.cache.AppOpenCacheBean
import com.android.billingclient.api.v_2
import com.facebook.applinks.AppLinkData
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.event.DeepLinkEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.jalvator.ads.optActualAd.ad.ActualAd
import com.jalvator.ads.optActualAd.ad.ActualAdAppOpen
import com.tencent.mmkv.MMKV
import common.ActivityUtils
import common.ContextUtils
import androidx.core.content.ContextCompat
import app.util2.CoroutineUtils
import databinding.ActivitySplashBinding
import app.weather.detail.ActivityDataObserver
import entry.AdCacheEntry
import ui.home.WeatherObserver
import app.share.ShareHelper
import app.locale.LocaleHelper
import app.location3.LocationHelper
import com.facebook.FacebookSdk
import placement.AdPlacement
import app.kotlin.internal.AppUtils
import analytics2.DailyLaunchReport
import analytics2.InteractLaunchReport
import reporting.AdEventReporter
import ad.config.AdConfigHolder
import app.splash.adCheckCoroutine
import app.splash.DeepLinkPrefsListener
import app.splash.fadeInViewCoroutine
import app.splash.showAdCoroutine
import app.splash.SplashCallback
import app.splash.SplashTimeoutCoroutine
import app.splash.SplashViewModel
import app.push3.PushNotifyTask
import app.pay.MainThreadHelper
import ads.lifecycle.ActivityTracker
import ads.lifecycle.ExecutorHelper
import app.news.util.Analytics
import app.news.util.DateHelper
import app.news.util.PermissionUtils
import app.news.util.setStatusBarColorCompat
import app.news.util.syncDayNightMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * Subclasses supply loadContent, which init calls partway through its setup, and
 * onSplashDismissed. The ViewModel and the state flags below are shared by init, the ad flow and
 * the lifecycle overrides.
 */
abstract class BaseSplashActivity : AppCompatActivity() {

    /**
     * Used as adTimeout on a first launch when notifications are enabled.
     */
    val defaultSplashDelay = 3000
    /**
     * Replaced in init by the remote "AD_ScreenLoad_Time" value, with 5000 as the fallback, and
     * then adjusted for the first launch.
     */
    var adTimeout = 5000
    /**
     * Total fade-in time, 2000, spread across the header views at the end of init.
     */
    var animDuration = 200 * 10
    lateinit var binding: ActivitySplashBinding

    var isSplashFinished = false

    var isAdReady = false

    var isAdShown = false

    var isMainLaunched = false

    /**
     * Set by the first showNextScreen call so that later calls from onResume, the ad callbacks or
     * loadSplashAd return at once.
     */
    var isNavigating = false
    /**
     * Holds the adCheckCoroutine job; loadSplashAd cancels it before deciding which ad to show.
     */
    var adJob: Job? = null
    /**
     * Kept so that prefsListener stays registered on the deferred-deeplink preferences for later
     * changes.
     */
    var deeplinkPrefs: SharedPreferences? = null
    lateinit var prefsListener: DeepLinkPrefsListener
    var screenName = ""

    /**
     * True when a first launch has notifications disabled; adTimeout becomes 0 and loadSplashAd
     * skips every ad.
     */
    var isAutoStartGuideShown = false

    /**
     * Keeps the weather and combined-state observers from being added twice if init runs again.
     */
    var isObserversRegistered = false

    abstract fun onSplashDismissed()
    abstract fun loadContent()

    val viewModel: SplashViewModel by viewModels()

    /**
     * Wraps the incoming context through LocaleHelper so that resources resolve in the app's
     * chosen locale; an exception is only printed.
     */
    final override fun attachBaseContext(newBase: Context?) {
        try {
            super.attachBaseContext(LocaleHelper.wrapContext(newBase))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun init() {
        intent?.getIntExtra("intent_param_from", -1)

        // Compares the deferred deep link in these preferences with the last value saved in MMKV
        // under deepLinkKey. For example, a stored "" and a new ".../top" differ, so the link is
        // handled and then stored. The next launch sees equal values and skips this block.
        deeplinkPrefs = getSharedPreferences("google.analytics.deferred.deeplink.prefs", MODE_PRIVATE)
        val deeplink = deeplinkPrefs?.getString("deeplink", "")
        val oldDeeplink = try {
            MMKV.defaultMMKV().decodeString(deepLinkKey) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        if (oldDeeplink != deeplink) {
            val intent = intent
            if (!TextUtils.isEmpty(deeplink)) {
                val createDeepLink = deeplink
                if (createDeepLink != null) {
                    // The report_deep_link flag makes the DeepLinkEvent go out at most once per
                    // install, even if the link changes later.
                    val reported = try {
                        MMKV.defaultMMKV().decodeBool("report_deep_link", false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                    if (!reported) {
                        AnalyticsManager.instance.track(DeepLinkEvent("GG", createDeepLink))
                        try {
                            MMKV.defaultMMKV().encode("report_deep_link", true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // A link ending in "/top" tags the launching intent with DDL_TYPE_TOP;
                    // navigateToMain and the guide later copy the extras onward.
                    if (createDeepLink.endsWith("/top")) {
                        if (intent != null) {
                            intent.putExtra("intent_param_ddl", "DDL_TYPE_TOP")
                        }
                    }
                }
            }
            // Saved even when the link is empty or null (as ""), so an unchanged value is not
            // processed again.
            try {
                MMKV.defaultMMKV().encode(deepLinkKey, deeplink ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        prefsListener = DeepLinkPrefsListener(this)
        deeplinkPrefs?.registerOnSharedPreferenceChangeListener(prefsListener)

        AdHelper.isVipUser()

        // Registers the SplashCallback and starts SplashTimeoutCoroutine in the ViewModel's scope,
        // so both outlive a configuration change of this activity.
        ActivityUtils.register(this, SplashCallback(viewModel))
        viewModel.viewModelScope.launch { SplashTimeoutCoroutine(viewModel).load() }

        loadContent()

        // A stored LoadDeepLink JSON is re-sent on an IO coroutine; a parse failure or a null
        // result sends nothing.
        val link = try {
            val json = try {
                MMKV.defaultMMKV().decodeString("deeplink_event_key") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            ShareHelper.getGson().fromJson(json, LoadDeepLink::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (link != null) {
            val retryCount = Ref.IntRef()
            CoroutineScope(Dispatchers.IO).launch {
                Analytics.reportDeepLinkEvent(link, retryCount)
            }
        }

        CoroutineUtils.getLifecycleScope(this).launch {
            withContext(Dispatchers.IO) {
                val application = NewsApplication.getInstance()
                // The in-memory flag and the MMKV flag together make analytics start and Facebook
                // full initialisation run only on the first run ever.
                if (!Analytics.firstInteractBooted) {
                    val isCached = try {
                        MMKV.defaultMMKV().decodeBool("first_interact_booted", false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                    if (!isCached) {
                        Analytics.firstInteractBooted = true
                        try {
                            MMKV.defaultMMKV().encode("first_interact_booted", true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        AnalyticsManager.disabled = false
                        AnalyticsManager.instance.start(application)
                        FacebookSdk.fullyInitialize()
                    }
                }
                // Fetches the deferred app link and ignores the result in the callback.
                val context = ContextUtils.getContext(application)
                AppLinkData.fetchDeferredAppLinkData(context) { }
                // Reuses the user already held in v_2.d; otherwise it parses the cached
                // "key_auth_model" JSON and stores that model's user there.
                val user = if (v_2.d != null) {
                    v_2.d
                } else {
                    val model = try {
                        var token = ""
                        try {
                            val cached = MMKV.defaultMMKV().decodeString("key_auth_model")
                            if (cached != null) {
                                token = cached
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ShareHelper.getGson().fromJson(token, AuthModel::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    v_2.d = model?.user
                    v_2.d
                }
                // With no user found, the two launch reports below are delayed by 1.5 seconds.
                if (user == null) {
                    delay(1500)
                }
                AnalyticsManager.instance.track(InteractLaunchReport.create())
                AnalyticsManager.instance.track(DailyLaunchReport())
            }
        }

        // The launch counter grows only while below 3, so it goes 1, 2, 3 and then stays at 3; a
        // value of 1 marks the first launch.
        var bootTime = AppUtils.getInt("boot_time")
        if (bootTime < 3) {
            bootTime++
            AppUtils.putInt("boot_time", bootTime)
        }

        // If the review was already graded and the supplement flag is set, the review guide is
        // turned off. Otherwise it turns on from the second launch.
        val gradeReviewSupplement = AppUtils.getBooleanValue("grade_review_supplement")
        if (AppUtils.getBoolean("grade_view") && gradeReviewSupplement) {
            AppUtils.putBoolean("show_guide_review", false)
        } else {
            if (AppUtils.getInt("boot_time") >= 2) {
                AppUtils.putBoolean("show_guide_review", true)
            }
            val currentTimeMillis = System.currentTimeMillis()
            val grade = AppUtils.getLong("grade_review_dismiss_time", 0L)
            if (grade != 0L) {
                // Whole days since the review prompt was dismissed, by integer division. For
                // example, 71 hours gives 2 and nothing happens; 72 hours gives 3 and grade_view
                // resets unless the supplement flag is set.
                if ((((currentTimeMillis - grade) / 1000) / 60) / 60 / 24 >= 3L) {
                    if (!gradeReviewSupplement) {
                        AppUtils.putBoolean("grade_view", false)
                    }
                }
            }
        }

        // A missing extra reads as -1 and maps to "Common", which is split by whether the launch
        // came from history. 2, 3–6 and 13 map to their own sources; anything else becomes
        // "Others". reportOpenScreen logs only the first call.
        if (bootTime == 1) {
            reportOpenScreen("NewUserGuid")
        } else {
            reportOpenScreen(
                when (intent?.getIntExtra("intent_param_from", -1)) {
                    -1 -> {
                        if (intent != null) {
                            if ((intent!!.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) "Common,History=0" else "Common,History=1"
                        } else {
                            "Common"
                        }
                    }
                    2 -> "NotificationBar"
                    3, 4, 5, 6 -> "Push"
                    13 -> "DeskShortCut"
                    else -> {
                        "Others"
                    }
                }
            )
        }

        // Source 15 goes straight to MainActivity and skips ad loading, the weather header, the ad
        // timer and the fade-in.
        val fromType = intent?.getIntExtra("intent_param_from", -1)
        if (fromType == 15) {
            navigateToMain()
            return
        }

        screenName = when {
            else -> {
                "Open_Screen"
            }
        }

        // Non-VIP users preload ads. The native ad loads when notifications are enabled or, if
        // they are disabled, only after the first launch; the reward ad always loads.
        if (!AdHelper.isVipUser()) {
            try {
                MMKV.defaultMMKV().decodeInt("boot_time")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (PermissionUtils.isNotificationEnabled(NewsApplication.getInstance())) {
                AdManager.nativeAd.loadAd(false, AdStateCache())
            } else {
                val bootTime = try {
                    MMKV.defaultMMKV().decodeInt("boot_time")
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
                if (bootTime > 1) {
                    AdManager.nativeAd.loadAd(false, AdStateCache())
                }
            }
            AdManager.rewardAd.loadAd(false, SilentAdListener())
        }

        // Ad SDK preloading waits one second and is skipped if the activity is already finishing.
        CoroutineUtils.getLifecycleScope(this).launch {
            delay(1000)
            if (!isFinishing) {
                AdHelper.preloadAdSdks()
            }
        }

        // The city saved in MMKV takes priority; if none is saved, LocationHelper's current city
        // is shown.
        val cityName = try {
            MMKV.defaultMMKV().decodeString("key_location_db_city_name") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        if (cityName.isEmpty()) {
            binding.city.text = LocationHelper.getCurrentCity().cityName
        } else {
            binding.city.text = cityName
        }
        binding.unit.text = WeatherConst.unit
        binding.date.text = DateHelper.getDateHeader(this)
        if (!isObserversRegistered) {
            viewModel.weatherInfo.observe(this, WeatherObserver(this, 2))
        }
        // A missing config value falls back to 5000 through the elvis operator; a non-numeric one
        // does the same through the catch.
        adTimeout = try {
            CoroutineUtils.getConfigValue("AD_ScreenLoad_Time")?.toInt() ?: 5000
        } catch (e: Exception) {
            5000
        }
        // First launch with notifications disabled gives 0 and stamps both auto-start guide dates.
        // First launch with notifications enabled gives 3000. Any later launch keeps the
        // configured value.
        adTimeout = if (bootTime == 1) {
            val enabled = PermissionUtils.isNotificationEnabled(this)
            if (!enabled) {
                0.also {
                    isAutoStartGuideShown = true
                    val guideShowDate = DateHelper.formatDate(System.currentTimeMillis())
                    try {
                        MMKV.defaultMMKV().encode("permission_guide_auto_start_show", guideShowDate)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val bottomGuideShowDate = DateHelper.formatDate(System.currentTimeMillis())
                    try {
                        MMKV.defaultMMKV().encode("bottom_permission_guide_auto_start_show", bottomGuideShowDate)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                isAutoStartGuideShown = false
                defaultSplashDelay
            }
        } else {
            isAutoStartGuideShown = false
            adTimeout
        }
        // The counter is passed into adCheckCoroutine, and the job is kept in adJob so that
        // loadSplashAd can cancel it.
        val minTimeCount = Ref.IntRef()
        adJob = CoroutineUtils.getLifecycleScope(this)
            .launch {
                adCheckCoroutine(minTimeCount)
            }
        if (!isObserversRegistered) {
            viewModel.combinedState.observe(this, ActivityDataObserver(this, 1))
        }
        isObserversRegistered = true

        val list = arrayListOf<View>(binding.location, binding.date, binding.temp, binding.tempRange
            , binding.layoutWeather, binding.bottom)
        // Gives each of the six views an equal share of animDuration: 2000 / 6 = 333.33, truncated
        // to 333 ms.
        val delay = (animDuration * 1.0f / list.size).toLong()
        CoroutineUtils.getLifecycleScope(this)
            .launch {
                fadeInViewCoroutine(list, delay)
            }
    }

    /**
     * The day/night mode is synced before super.onCreate so that the theme applies to the first
     * inflation; init needs binding to be set first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        syncDayNightMode()
        super.onCreate(savedInstanceState)
        setStatusBarColorCompat(this, ContextCompat.getColor(this, R.color.map_color_971A))
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    /**
     * After an ad has been displayed (isAdShown set by hideLoading), returning to this screen
     * continues to the next one.
     */
    final override fun onResume() {
        super.onResume()
        if (isAdShown) {
            showNextScreen()
        }
    }


    /**
     * The ViewModel survives recreation, so its LiveData is nulled to keep recreated observers
     * from receiving the old weather, state, progress, loading and ad values.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.weatherInfo.value = null
        viewModel.combinedState.value = null
        viewModel.progress.value = null
        viewModel.loadingState.value = null
        viewModel.adLoaded.value = null

    }

    /**
     * isMainLaunched limits this to one start of MainActivity, which receives this intent's extras
     * and action. isAdShown is cleared so that onResume will not navigate again.
     */
    fun navigateToMain() {
        if (!isMainLaunched) {
            isMainLaunched = true
            val mainIntent = Intent(this@BaseSplashActivity, MainActivity::class.java).apply {
                this@BaseSplashActivity.intent?.extras?.let { putExtras(it) }
                this@BaseSplashActivity.intent?.action?.let { action = it }
                this@BaseSplashActivity.intent?.getIntExtra("intent_param_from", -1)
            }

            startActivity(mainIntent)
            isAdShown = false
            finish()
        }
    }

    val logTag = "SplashLog"
    val deepLinkKey = "key_ddl_deep_link"

    fun showNextScreen() {
        if (isNavigating) return
        isNavigating = true
        // Only a launch count of exactly 1 can open the country guide, and a notification intent
        // still goes straight to MainActivity.
        val currentBootTime = try {
            MMKV.defaultMMKV().decodeInt("boot_time")
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        val flag = MainActivity.isNotifyIntent(getIntent())
        when (intent?.action) {
            "com.telrenia.android.globalnews.intent.offline" -> {
            }
            "com.telrenia.android.globalnews.intent.top" -> {
            }
            "com.telrenia.android.globalnews.intent.weather" -> {
            }
        }
        // boot_time is read from MMKV here. On a first launch the country guide opens unless
        // isNotifyIntent returns true.
        if (currentBootTime == 1) {
            if (flag) {
                navigateToMain()
            } else {
                val adShown = isAdShown
                // The guide receives whether an ad was displayed, the from-guide marker, and the
                // original extras and action so that deep-link data is kept.
                val intent =
                    Intent(this@BaseSplashActivity, NewGuideCountryActivity::class.java).apply {
                        putExtra("key_ad_show_splash", adShown)
                        putExtra("key_from_guide", true)
                        this@BaseSplashActivity.intent?.let { source ->
                            source.extras?.let { putExtras(it) }
                            source.action?.let { action = it }
                        }
                    }
                startActivity(intent)
                finish()
            }
        } else {
            navigateToMain()
        }
    }

    /**
     * Runs after the ad check and chooses the splash ad. adLoaded stays true only when an ad show
     * was started, in which case showAdCoroutine runs; otherwise it moves straight to the next
     * screen.
     */
    fun loadSplashAd() {
        // Cancels the periodic check first so that it cannot start a second ad decision while this
        // one runs.
        adJob?.cancel()
        try {
            MMKV.defaultMMKV().removeValueForKey("restore_main_bean")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            MMKV.defaultMMKV().removeValueForKey("deep_link_livedata")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val currentBootTime = try {
            MMKV.defaultMMKV().decodeInt("boot_time")
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        var adLoaded = true
        // This local name shadows the field; the first launch reports under its own placement
        // name.
        val screenName = if (currentBootTime == 1) {
            "Open_Screen_NewUserGuid"
        } else {
            "Open_Screen"
        }
        // A first launch with notifications disabled never shows a splash ad.
        if (isAutoStartGuideShown) {
            showNextScreen()
            return
        }
        val isAdShow = AdHelper.isVipUser()
        if (!isAdShow) {
            // A value of -1.0 means the ad is not ready. For example, native 2.0 and reward 1.5
            // give 0; a tie also gives 0. Native -1.0 and reward 1.0 give 1. Both -1.0 give 2.
            val nativePrior = if (AdManager.isNativeAdReady())
                AdManager.nativeAd.adData.ecpm else -1.0
            val rewardPrior = if (AdManager.isRewardAdReady())
                AdManager.rewardAd.adData.ecpm else -1.0
            // 0 shows the open ad, 1 the reward ad, 2 neither
            val adChoice = when {
                nativePrior != -1.0 -> {
                    if (rewardPrior == -1.0 || nativePrior >= rewardPrior) 0
                    else 1
                }
                else -> {
                    if (rewardPrior == -1.0) 2
                    else 1
                }
            }
            // A true result means the show is skipped, so the flow continues without an ad.
            if (!AdHelper.reportAdSkipOrShow(null, screenName, false)) {
                if (adChoice == 0) {
                    if (!TextUtils.isEmpty(screenName)) {
                        val nativeAd = AdManager.nativeAd
                        // Reports the cache state for the native entry before checking readiness,
                        // so that a miss is also recorded.
                        AdEventReporter.reportCacheState((nativeAd.entry as AdCacheEntry).key, screenName, 5)
                        if (AdManager.isNativeAdReady()) {
                            val listener = InterstitialFlowListener(adCallback)
                            val entry = nativeAd.entry as AdCacheEntry
                            // The cached AppOpenCacheBean is attached to the entry; with no bean,
                            // showLoading moves on while adLoaded stays true, and the isNavigating
                            // guard absorbs any later call.
                            val cacheBean = AdCacheManager.getInstance().getCache(entry.key) as AppOpenCacheBean?
                            entry.bean = cacheBean
                            if (cacheBean != null) {
                                run showAd@{
                                    val adInfo = cacheBean.adInfo
                                    if (adInfo != null) {
                                        val platformId = adInfo.platformId
                                        // Platforms 4 and 6 are only shown while the app is in the foreground
                                        if (platformId == 4 || platformId == 6) {
                                            if (!ActivityTracker.Holder.INSTANCE.isForeground) {
                                                adCallback.showLoading()
                                                return@showAd
                                            }
                                        }
                                    }
                                    val bean = entry.bean as AppOpenCacheBean
                                    (bean.actualAd as ActualAdAppOpen).setPlacementScene(screenName)
                                    val actualAd: ActualAd = bean.actualAd as ActualAdAppOpen
                                    // Replaces any earlier timeout, so only one ShowTimeoutTask is
                                    // pending; it runs after 3 units of the ad's own timeUnit.
                                    actualAd.cancelPendingTask()
                                    actualAd.pendingTask = ExecutorHelper.schedule(ShowTimeoutTask(actualAd), 3L, actualAd.timeUnit)
                                    actualAd.listener = listener
                                    val shown: Boolean
                                    // Shows only when the platform SDK is ready, the ad is loaded
                                    // and it is not expired; the show itself is posted to the main
                                    // thread. Otherwise the first failing condition, checked in
                                    // that order, is reported through onShowFail.
                                    if (AdConfigHolder.getInstance().isAdReady(actualAd.platformId) && actualAd.isLoaded() && !actualAd.isExpired()) {
                                        val task = CallbackTask(actualAd, this@BaseSplashActivity, 0)
                                        MainThreadHelper.mainHandler.post(task)
                                        shown = true
                                    } else {
                                        if (!AdConfigHolder.getInstance().isAdReady(actualAd.platformId)) {
                                            actualAd.onShowFail(-4005, 0, "sdk is not init")
                                        } else if (!actualAd.isLoaded()) {
                                            actualAd.onShowFail(-4006, 0, "ad is not load")
                                        } else if (actualAd.isExpired()) {
                                            actualAd.onShowFail(-4007, 0, "ad is expired")
                                        }
                                        shown = false
                                    }
                                    // The fill is reported with the outcome, and the bean is
                                    // removed from the cache whether or not it was shown, so it is
                                    // never offered again.
                                    AdEventReporter.reportAdFill(
                                        bean.cacheId,
                                        bean.adSource,
                                        bean.placementId,
                                        5,
                                        bean.requestId,
                                        bean.adInfo,
                                        screenName,
                                        shown
                                    )
                                    AdCacheManager.getInstance()
                                        .removeCache(entry.bean as AppOpenCacheBean)
                                }
                            } else {
                                adCallback.showLoading()
                            }
                        } else {
                            adLoaded = false
                        }
                    } else {
                        adLoaded = false
                    }
                } else if (adChoice == 1) {
                    if (!TextUtils.isEmpty(screenName)) {
                        val rewardAd = AdManager.rewardAd
                        AdEventReporter.reportCacheState(
                            (rewardAd.source as AdPlacement).placementId,
                            screenName,
                            2
                        )
                        // The reward ad shows through an OpenAdListener that forwards to the same
                        // adCallback.
                        if (AdManager.isRewardAdReady()) {
                            rewardAd.showAd(this, screenName, OpenAdListener(adCallback))
                        } else {
                            adLoaded = false
                        }
                    } else {
                        adLoaded = false
                    }
                } else {
                    // With neither ad ready, the native cache state is still reported before going
                    // on.
                    AdEventReporter.reportCacheState(
                        (AdManager.nativeAd.entry as AdCacheEntry).key,
                        screenName,
                        5
                    )
                    adLoaded = false
                }
            } else {
                adLoaded = false
            }
        } else {
            adLoaded = false
        }
        if (!adLoaded) {
            showNextScreen()
        } else {
            CoroutineUtils.getLifecycleScope(this).launch {
                showAdCoroutine()
            }
        }
    }

    /**
     * Back presses are ignored while the splash runs.
     */
    final override fun onBackPressed() {}

    /**
     * Callbacks from the ad flows. showLoading advances to the next screen. hideLoading marks the
     * ad as shown so that onResume continues, and it records the time in seconds. onClose records
     * the time again, so the stored value ends at the close.
     */
    val adCallback: AdUiCallback = object : AdUiCallback {
        override fun showLoading() {
            showNextScreen()
        }

        override fun hideLoading() {
            isAdShown = true
            PushNotifyTask.pendingFlag = true
            val now = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", now / 1000)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun trackAdShown() {
        }

        override fun onClose() {
            val now = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", now / 1000)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * compareAndSet lets only the first reportOpenScreen call on this instance log an event.
     */
    val isOpenScreenReported = AtomicBoolean(false)

    fun reportOpenScreen(from: String) {
        if (isOpenScreenReported.compareAndSet(false, true)) {
            Analytics.logEvent("OpenScreen_Show", "From", from)
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
