package app.splash

import android.content.Intent
import app.location2.CityLocator
import app.location3.LocationHelper
import app.locale.LocaleHelper
import app.news.media.NewsMediaRequestTask
import app.news.util.PermissionUtils
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import com.telrenia.android.localnews.service.NotificationService
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.splash.NewGuideCountryActivity
import kotlinx.coroutines.launch

suspend fun NewGuideCountryActivity.loadNewGuideCountry() {
    resetNewsData()
    // Only BR and JP get their own language tags; every other country falls back to "en".
    when (selectedCountry) {
        "BR", "JP" -> {
            LocaleHelper.setLanguage(
                this@loadNewGuideCountry,
                if (selectedCountry == "JP")
                    "jp"
                else
                    "pt_br"
            )
        }
        else -> {
            LocaleHelper.setLanguage(this@loadNewGuideCountry, "en")
        }
    }
    // Restart the notification service so it picks up the new country
    try {
        // The service is stopped, then started, and only when notifications are enabled; failures
        // are only printed, so the country is still saved.
        if (PermissionUtils.isNotificationEnabled(this@loadNewGuideCountry)) {
            val intent = Intent(this@loadNewGuideCountry, NotificationService::class.java)
            stopService(intent)
            startService(intent)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    LocaleHelper.wrapContext(NewsApplication.appHelper.getInstance().applicationContext)
    LocationHelper.saveSelectedCountry(selectedCountry)
    CityLocator.applyCity(LocationHelper.getCurrentCity(), true, false)
    try {
        // Any running media job is cancelled and running cleared before run(); errors here are
        // swallowed, so run() always runs.
        NewsMediaRequestTask.job?.cancel(null)
        NewsMediaRequestTask.running = false
    } catch (ignored: Throwable) {
    }
    NewsMediaRequestTask.run()
    f0_2.d().launch {
        // From the guide, go straight to main; otherwise post RestartAppCommand if a bus is
        // registered, then reopen MainActivity.
        if (fromGuide) {
            goToMain()
        } else {
            val command = RestartAppCommand()
            val bus = EventBusHolder.get() as EventBus?
            bus?.post(RestartAppCommand::class.java.name, command)
            startActivity(Intent(this@loadNewGuideCountry, MainActivity::class.java))
        }
    }
}
