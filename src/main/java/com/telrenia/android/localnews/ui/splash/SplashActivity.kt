/*
 * Drives the launch screen, acting on deep-link extras and app links before the base splash
 * starts. It then handles the first-open timestamp and clears the opened flags of the main and
 * weather screens. When a new intent reaches the running activity, its links are handled again and
 * the base class's progress, ad and navigation flags are reset. The splash views are hidden and
 * init() runs again, so the splash flow starts over. Links to a news item launch a
 * FullContentLoader on PermissionScopes.defaultScope, so that load runs alongside the splash
 * instead of waiting for it.
 */
package com.telrenia.android.localnews.ui.splash

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import app.analytics2.AnalyticsManager
import app.news.db.DbNewsRepository
import app.news.util.Analytics
import app.news.util.PermissionScopes
import app.splash.DeepLinkLaunchAction
import app.splash.FullContentLoader
import app.splash.reportSplashFcm
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.network.event.EmailClickActionEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class SplashActivity : BaseSplashActivity() {

    /**
     * lazy defers building the repository, and opening NewsDb, until value is first read.
     */
    val dbLazy = lazy {
        DbNewsRepository(NewsDb.getInstance(NewsApplication.appHelper.getApplication()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Links are handled before super.onCreate, so any content load they trigger is launched
        // before the base class sets up the splash.
        handleDeepLink(intent)
        super.onCreate(savedInstanceState)
        var firstOpenTime = 0L
        try {
            // firstOpenTime stays 0 if this call throws, and a 0 makes the block below store the
            // current time, so a failed read is handled like a first launch.
            firstOpenTime = MMKV.l().h("first_open_app_time")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (firstOpenTime == 0L) {
            try {
                MMKV.l().p("first_open_app_time", System.currentTimeMillis())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Reset on each creation of this screen so the main and weather screens count as not yet
        // opened for this launch.
        MainActivity.nonLocalNewsOpened = false
        MainActivity.localNewsOpened = false
        WeatherDetailActivity.isOpened = false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.getIntExtra("intent_param_from", -1)
        setIntent(intent)
        handleDeepLink(intent)
        // Each flag goes back to its starting value so the base class treats the new intent as a
        // fresh splash; init() runs last, after the views are hidden and progress is 0.
        isSplashFinished = false
        binding.loadBar.visibility = View.INVISIBLE
        binding.tvLoading.visibility = View.INVISIBLE
        isAdReady = false
        isAdShown = false
        isMainLaunched = false
        isNavigating = false
        adJob = null
        binding.loadBar.progress = 0
        listOf(
            binding.location,
            binding.date,
            binding.temp,
            binding.tempRange,
            binding.layoutWeather,
            binding.bottom
        ).forEach {
            // The safe call skips any of these bindings that are null.
            it?.visibility = View.INVISIBLE
        }
        binding.unit.visibility = View.INVISIBLE
        isAutoStartGuideShown = false
        init()
    }

    fun handleDeepLink(intent: Intent?) {
        // jump_page 1 with a numeric jump_param1 preloads that news item; any non-empty jump_page,
        // known value or not, also reports the splash FCM event.
        val jumpPage = intent?.getStringExtra("jump_page")
        when {
            !jumpPage.isNullOrEmpty() -> {
                when (jumpPage) {
                    "1" -> {
                        val newsId = intent?.getStringExtra("jump_param1")?.toLongOrNull()
                        if (newsId != null) {
                            PermissionScopes.defaultScope.launch {
                                FullContentLoader(newsId, this@SplashActivity, null).load()
                            }
                        }
                    }
                }
                PermissionScopes.defaultScope.launch {
                    reportSplashFcm()
                }
            }
        }
        // App link: deep_link_sub1 carries Base64-encoded JSON parameters
        val uri = intent?.data
        // Only https links on this exact host are parsed; any other URI leaves the method with
        // nothing done here.
        if (uri != null && uri.scheme == "https" && uri.host == "deeplink.example") {
            Log.e("preLoadDeepLinkNews", "uri=$uri")
            val deepLinkValue: String = uri.getQueryParameter("deep_link_value")
                ?: ""
            val deepLinkSub1 = uri.getQueryParameter("deep_link_sub1")
            if (deepLinkSub1 != null) {
                // A payload that fails Base64 or JSON parsing ends the method quietly, before any
                // analytics event is sent.
                val decodeData = try {
                    String(Base64.decode(deepLinkSub1, Base64.NO_WRAP), Charsets.UTF_8)
                } catch (e: IllegalArgumentException) {
                    return
                }
                Log.e("preLoadDeepLinkNews", "deep_link_sub1=$decodeData")
                val deepLinkParams = try {
                    JSONObject(decodeData)
                } catch (e: JSONException) {
                    return
                }
                val newsStrId = deepLinkParams.optString("news_id")
                val toEmail = deepLinkParams.optString("email")
                val emailId = deepLinkParams.optString("email_id")
                Log.e("preLoadDeepLinkNews", "newsStrId=$newsStrId")
                val type = deepLinkParams.optString("type")
                // A missing or non-numeric news_id becomes -1, e.g. abc gives -1, which stops the
                // news load below while the event still carries the raw string.
                val newsId = if (newsStrId.isNotEmpty()) {
                    newsStrId.toLongOrNull() ?: -1L
                } else {
                    -1L
                }
                val event = EmailClickActionEvent(
                    EmailClickActionEvent.Action.OPEN_SCREEN_SHOW,
                    deepLinkValue,
                    toEmail, emailId, newsStrId
                )
                AnalyticsManager.instance.track(event)
                // The page name follows the event's fromType; any other type reports an empty page
                // name.
                val pageName = when (event.fromType) {
                    EmailClickActionEvent.FromType.EMAIL -> "Email"
                    EmailClickActionEvent.FromType.WEB2APP -> "Email_Web"
                    EmailClickActionEvent.FromType.SHARE -> "Share"
                    else -> ""
                }
                reportOpenScreen(
                    pageName
                )
                // Content loads only for type news with a valid id, and here the loader gets a
                // DeepLinkLaunchAction carrying the link details, unlike the jump_page path, which
                // passes null.
                if ("news" == type && newsId != -1L) {
                    val action = DeepLinkLaunchAction(
                        this, intent, deepLinkValue, pageName,
                        toEmail, emailId, newsStrId
                    )
                    PermissionScopes.defaultScope.launch {
                        FullContentLoader(newsId, this@SplashActivity, action).load()
                    }
                }
            }
        }
    }

    /**
     * Loading content here only records the splash load with Analytics.
     */
    override fun loadContent() {
        Analytics.onSplashLoad()
    }

    override fun onSplashDismissed() {
    }
}
