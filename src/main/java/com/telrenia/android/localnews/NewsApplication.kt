/*
 * Sets up process-wide state when the app process starts, and gives code without its own Context a
 * way to reach the running Application. attachBaseContext runs first: it does bootstrap and
 * WebView directory setup, swaps the main-thread handler callback on Android below R, and
 * configures the watchdog. onCreate stores INSTANCE, then splits by process. A secondary process
 * only starts the notification service. The main process reads and seeds MMKV keys, wires toasts,
 * activity tracking, attribution, ads and SDK config, and launches three jobs on Dispatchers.IO.
 * The accessors that return the application read the lateinit INSTANCE, so they throw until
 * onCreate has assigned it.
 */
package com.telrenia.android.localnews

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import app.ads2.AdHelper
import app.analytics2.AnalyticsManager
import app.news.util.PermissionUtils
import app.news.util.StoreHelper
import app.push.NotificationHelper
import app.sdk.BillingInitializer
import app.startup.ActivityTracker
import app.startup.ConversionListener
import app.startup.DelayedInitTask
import app.startup.KeepAliveStarter
import app.startup.MainProcessInitializer
import app.ui.toast.MessageTextViewFactory
import app.util.AppInit
import app.util.ProcessUtil
import bootstrap.Bootstrap
import com.telrenia.android.localnews.model.ImageLoadBean
import com.telrenia.android.localnews.service.NotificationService
import com.telrenia.android.localnews.ui.NotifySplashActivity
import com.telrenia.android.localnews.ui.push.HotCommentNewsPushActivity
import com.telrenia.android.localnews.ui.push.HotNewsPushActivity
import com.telrenia.android.localnews.ui.push.NormalPushActivity
import com.telrenia.android.localnews.ui.push.RetainNewsPushActivity
import com.telrenia.android.localnews.ui.push.WeatherPushActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.nszb.NSZB
import com.tencent.mmkv.MMKV
import core.AppContext
import daemon.WatchDogManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import news.ads.AdManager
import openad.OpenAdCallback
import sdk.SdkConfig
import sdk.SdkListener
import toast.ToastActivityCallbacks
import toast.ToastManager
import toast.ToastUtils
import util.reflect.ReflectiveHandlerCallback

class NewsApplication : Application() {

    companion object {

        /**
         * One helper, created with the companion; its application getters still throw until
         * onCreate sets INSTANCE.
         */
        @JvmField
        val appHelper = AppHelper()

        /** The same helper, under the name some callers use. */
        @JvmField
        val sAppHelper = appHelper
        var isFirstRun = true
        var lastForegroundTime = -1L
        var lastBackgroundTime = -1L
        @JvmField
        var sessionStartTime = 0L

        /**
         * Assigned at the start of onCreate in every process, including processes that return
         * early.
         */
        lateinit var INSTANCE: NewsApplication
        var isInitialized = false

        val imageLoadList = ArrayList<ImageLoadBean>()

        val loadTimeMap = HashMap<String, Long>()

        /**
         * Set once in onCreate in the main process, then refreshed by onConfigurationChanged. Any
         * orientation other than portrait, including undefined, gives false.
         */
        var isPortrait = true

        /** The news the detail screen shows; -1 while none is open. */
        var currentNewsAutoId = -1L
        var currentOriginId = -1L

        // Accessors under the names callers use; each returns INSTANCE, so each throws like it
        // before onCreate.
        val instance: NewsApplication
            get() = INSTANCE
        val context: Context
            get() = INSTANCE
        val application: Application
            get() = INSTANCE

        /**
         * The `instance` property's getter already compiles to getInstance() on the JVM, so this
         * function is renamed for Java callers. Kotlin callers still write getInstance().
         */
        @JvmStatic
        @JvmName("getInstanceOrThrow")
        fun getInstance(): NewsApplication = INSTANCE

        /**
         * Renamed on the JVM for the same reason: the `context` property's getter is getContext().
         */
        @JvmStatic
        @JvmName("getContextOrThrow")
        fun getContext(): Context = INSTANCE

        /**
         * Renamed on the JVM because the `application` property's getter is getApplication().
         */
        @JvmStatic
        @JvmName("getApplicationOrThrow")
        fun getApplication(): Application = INSTANCE

        @JvmStatic
        fun get(): NewsApplication = INSTANCE

        @JvmStatic
        fun getApp(): NewsApplication = INSTANCE

        @JvmStatic
        fun context(): Context = INSTANCE

        @JvmStatic
        fun appContext(): Context = INSTANCE.applicationContext

        @JvmStatic
        fun getAppContext(): Context = INSTANCE.applicationContext

        @JvmStatic
        fun getAppHelper(): AppHelper = appHelper

        /**
         * Reads the stored flag through AppHelper and returns false when the key is missing or the
         * read throws.
         */
        @JvmStatic
        fun isDayNightMode(): Boolean = appHelper.isDayNightMode()
    }

    /**
     * Runs before onCreate, so INSTANCE is not yet set here. Each step has its own try, so one
     * failure does not stop the next.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

        try {
            // Bootstrap.init and fixWebViewDataDir share one try, so a throw from Bootstrap.init
            // skips the WebView step. Errors are caught as well as exceptions.
            Bootstrap.init(this)

            StoreHelper.fixWebViewDataDir(this)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Applies only below API 30.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Wrap the callback of ActivityThread's main handler through reflection.
            try {
                val activityThreadClass = Class.forName("android.app.ActivityThread")
                val handlerClass = Class.forName("android.app.ActivityThread\$H")
                val mHField = activityThreadClass.getDeclaredField("mH")
                mHField.isAccessible = true
                // currentActivityThread is static, so it is invoked with a null receiver; mH is
                // read from the object it returns.
                val handler1 = mHField.get(
                    activityThreadClass.getDeclaredMethod("currentActivityThread").invoke(null)
                )
                val mCallback = Handler::class.java.getDeclaredField("mCallback")
                val handleMessage = handlerClass.getMethod("handleMessage", Message::class.java)

                mCallback.isAccessible = true
                // Replaces whatever mCallback the handler had. If any lookup above throws, nothing
                // is set and the handler keeps its callback.
                mCallback.set(handler1, ReflectiveHandlerCallback(handler1, handleMessage))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Runs in every process, before onCreate's process check.
        appHelper.initNotification(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    override fun onCreate() {
        super.onCreate()

        // Set before the process check so the companion accessors also work in secondary
        // processes.
        INSTANCE = this
        val processName = ProcessUtil.getProcessName(this)
        // An empty name, or one that differs from the package name, takes the secondary path. For
        // example, a process named "pkg:push" for package "pkg" only starts the notification
        // service, tagged "appStart_sub", and returns.
        if (TextUtils.isEmpty(processName) || processName != packageName) {
            appHelper.startNotifyService(this, "appStart_sub")
            return
        }

        AppContext.application = applicationContext as Application

        NSZB.A(this)

        // Must come before every defaultMMKV() call below.
        MMKV.initialize(this)

        val bootFirstTimestamp = try {
            MMKV.defaultMMKV().decodeInt("key_boot_first_timestamp")
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        // A missing key decodes as 0, so the first launch writes the current time once. This value
        // is in seconds as an Int; permission_guide_first_day below is in milliseconds as a Long.
        if (bootFirstTimestamp == 0) {
            val nowSeconds = (System.currentTimeMillis() / 1000).toInt()
            try {
                MMKV.defaultMMKV().encode("key_boot_first_timestamp", nowSeconds)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val selectCountry = try {
            MMKV.defaultMMKV().decodeString("key_select_country") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // Derives the default unit from the chosen country: empty or "US" gives 0, and any other
        // code, such as "GB", gives 1. A stored weather_unit_type overrides this; if the read
        // throws, the derived value stays.
        var unitType = if (selectCountry.ifEmpty { "US" } == "US") 0 else 1

        try {
            unitType = MMKV.defaultMMKV().decodeInt("weather_unit_type", unitType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        WeatherConst.changeUnit(unitType)

        val permissionGuideFirstDay = try {
            MMKV.defaultMMKV().decodeLong("permission_guide_first_day")
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
        if (permissionGuideFirstDay == 0L) {
            val now = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV().encode("permission_guide_first_day", now)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Runs on IO without being awaited, so it races with the rest of onCreate. No Job is kept,
        // and nothing here cancels this scope or the two below.
        CoroutineScope(Dispatchers.IO).launch {
            MainProcessInitializer(this@NewsApplication).launch()
        }

        val messageTextViewFactory = MessageTextViewFactory()
        // ToastUtils.application must be set before toastManager.application copies it two lines
        // below.
        ToastUtils.application = this@NewsApplication
        val toastManager = ToastManager()
        ToastUtils.manager = toastManager
        toastManager.application = ToastUtils.application
        val activityCallbacks = ToastActivityCallbacks()
        toastManager.application.registerActivityLifecycleCallbacks(activityCallbacks)
        toastManager.activityCallbacks = activityCallbacks
        ToastUtils.style = messageTextViewFactory
        (ToastUtils.manager as ToastManager).messageFactory = messageTextViewFactory
        NotificationHelper.createChannels(this)

        val activityTracker = ActivityTracker()
        val ignoredActivities = arrayListOf(
            NotifySplashActivity::class.java.name,
            NormalPushActivity::class.java.name,
            WeatherPushActivity::class.java.name,
            HotNewsPushActivity::class.java.name,
            HotCommentNewsPushActivity::class.java.name,
            RetainNewsPushActivity::class.java.name
        )
        // Clearing first leaves exactly these six activity names ignored.
        activityTracker.ignoredActivities.clear()
        activityTracker.ignoredActivities.addAll(ignoredActivities)
        registerActivityLifecycleCallbacks(activityTracker)

        Log.e("AFConversionListener", "AFConversionListener")
        val gyFrom = try {
            MMKV.defaultMMKV().decodeBool("key_gy_from", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        // The attribution listener is installed when key_gy_from is false, missing, or unreadable.
        if (!gyFrom) {
            Log.e("AFConversionListener", "AFConversionListener 11")
            AnalyticsManager.instance
                .setAttributionListener(ConversionListener())
        }

        // onConfigurationChanged fires only on changes, so the starting orientation is read here.
        isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        AppInit.init(appHelper.application, null)

        // Keeps the result of ad initialization for AdHelper.
        AdHelper.adsInitialized = AdManager.initAds(this)
        val preloadAd = try {
            MMKV.defaultMMKV().decodeBool("key_preload_ad", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        // Preloading happens on at most one launch. The flag is written before the VIP check and
        // before preloading, so a VIP user or a failed preload still marks it done.
        if (!preloadAd) {
            try {
                MMKV.defaultMMKV().encode("key_preload_ad", true)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (!AdHelper.isVipUser()) {
                AdManager.splashAd.preload(false, BillingInitializer())
                AdManager.openAd.preload(false, OpenAdCallback())
            }
        }

        // Sets the application and listener before enabling the SDK config.
        val sdkListener = SdkListener()
        SdkConfig.application = this
        SdkConfig.listener = sdkListener
        SdkConfig.enabled = true

        CoroutineScope(Dispatchers.IO).launch {
            DelayedInitTask(this@NewsApplication).invoke()
        }

        // Main-process counterpart of the early return above, tagged "appStart".
        appHelper.startNotifyService(this, "appStart")

        CoroutineScope(Dispatchers.IO).launch {
            KeepAliveStarter(this@NewsApplication).start()
        }
    }

    /**
     * Holds no state of its own. Every application getter reads the companion's INSTANCE, and the
     * list and map getters return the companion's shared collections.
     */
    class AppHelper {

        val application: Application
            get() = INSTANCE

        // The same application under the other names callers use.
        val context: Context
            get() = INSTANCE
        val appContext: Context
            get() = INSTANCE.applicationContext
        val currentApplication: Application
            get() = INSTANCE

        /**
         * Renamed on the JVM because the `application` property's getter is getApplication(); the
         * next function is renamed for the same reason with `context`.
         */
        @JvmName("getApplicationOrThrow")
        fun getApplication(): Application = INSTANCE

        @JvmName("getContextOrThrow")
        fun getContext(): Context = INSTANCE

        fun getInstance(): NewsApplication = INSTANCE

        fun instance(): NewsApplication = INSTANCE

        fun get(): NewsApplication = INSTANCE

        fun getApp(): NewsApplication = INSTANCE

        fun application(): Application = INSTANCE

        fun appContext(): Context = INSTANCE.applicationContext

        /** The process-wide image-load records kept in the companion. */
        val imageLoadList: ArrayList<ImageLoadBean>
            get() = NewsApplication.imageLoadList
        val loadTimeMap: HashMap<String, Long>
            get() = NewsApplication.loadTimeMap

        /**
         * Updates WatchDogManager.appContext on every call. The enabled flag, service class and
         * 60000 ms check interval are set only while enabled is false, so once this has enabled
         * the watchdog, later calls only refresh the context. Failures are printed and ignored.
         */
        fun initNotification(context: Context) {
            try {
                val interval: Int? = 60000
                WatchDogManager.appContext = context

                if (!WatchDogManager.enabled) {
                    WatchDogManager.enabled = true
                    WatchDogManager.serviceClass = NotificationService::class.java
                    if (interval != null) {
                        WatchDogManager.checkIntervalMs = interval
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        fun startNotifyService(context: Context, source: String) {
            // Repeats the configuration step in case the watchdog was never configured for this
            // context.
            initNotification(context)
            try {
                // The service start is requested only when notifications are enabled. Otherwise
                // the call does nothing beyond configuring the watchdog.
                if (PermissionUtils.isNotificationEnabled(context)) {
                    WatchDogManager.ensureServiceRunning(
                        NotificationService::class.java,
                        source,
                        false
                    )
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         * Returns false when DAY_NIGHT_MODE is missing or the MMKV read throws.
         */
        fun isDayNightMode(): Boolean {
            var isNight = false
            try {
                isNight = MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return isNight
        }
    }
}
