/*
 * Runs the three news and three weather home-screen widget providers under Robolectric and checks
 * the text they draw. Each test calls update, which binds a widget id in the shadow
 * AppWidgetManager, delivers one update broadcast and waits for the text. It then calls
 * tapAndRefresh, which clicks the widget's root and refresh views, blanks the text and runs the
 * captured refresh intent until the text is drawn again. The ids 101 to 103 and 201 to 203 keep
 * each widget separate in the one shared manager.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView
import app.location2.CityLocator
import app.news.db.DbNewsRepository
import app.prefs.MmkvWeatherRepository
import backend.SharedBackend
import com.google.gson.Gson
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.deskwidget.BigNewsDeskWidget
import com.telrenia.android.localnews.deskwidget.BigWeatherDeskWidget
import com.telrenia.android.localnews.deskwidget.DeskWidgetService
import com.telrenia.android.localnews.deskwidget.LongNewsDeskWidget
import com.telrenia.android.localnews.deskwidget.LongWeatherDeskWidget
import com.telrenia.android.localnews.deskwidget.MinNewsDeskWidget
import com.telrenia.android.localnews.deskwidget.MinWeatherDeskWidget
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.waitFor

/** The home-screen widgets: what an update draws, what a tap opens, and the refresh button. */
@RunWith(RobolectricTestRunner::class)
class DeskWidgetTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            SharedBackend.start()
        }
    }

    /**
     * The application Robolectric built from the manifest, shared by every call below.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Robolectric's shadow of the app's AppWidgetManager: ids are bound through it and the drawn
     * views are read back from it.
     */
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    /**
     * Gives an empty string when the id has no TextView or its text is null, so the waits below
     * can poll before the widget is drawn.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)?.text?.toString().orEmpty()

    /**
     * Binds widget [id] to [provider], registered in the manifest with its widget info, and hands the
     * provider the system's update broadcast for it (Robolectric's sendBroadcast would hand a
     * component's broadcast to all six providers, as they share its action); returns the widget
     * once its [shown] text is drawn.
     */
    private fun update(provider: Class<out AppWidgetProvider>, id: Int, shown: Int): View {
        val component = ComponentName(app, provider)
        // The receiver's manifest meta-data; the next line fails the test when the entry under the
        // widget-provider key is absent or zero.
        val info = app.packageManager.getReceiverInfo(component, PackageManager.GET_META_DATA).metaData
        assertTrue(info.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER) != 0)
        // Binding first gives getViewFor views to return for this id once the provider pushes
        // them.
        widgets.bindAppWidgetId(id, component)
        // A provider built by reflection gets the intent through onReceive directly, so no other
        // provider sees it; the extra carries only this one id.
        provider.getDeclaredConstructor().newInstance().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setComponent(component).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        // Drawing may finish on other threads, so the looper runs until the shown text is
        // non-empty; the provider's simple name labels a failure.
        assertTrue(provider.simpleName, waitFor { widgets.getViewFor(id)?.text(shown)?.isNotEmpty() == true })
        return widgets.getViewFor(id)
    }

    /** A tap opens the splash; the refresh button has DeskWidgetService draw the widget again. */
    private fun tapAndRefresh(widget: View, id: Int, layout: Int, shown: Int) {
        // Clicking the root fires its pending intent, which Robolectric records as a started
        // activity instead of launching it.
        widget.findViewById<View>(R.id.widget_root).performClick()
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        widget.findViewById<View>(R.id.widget_refresh).performClick()
        // The app's start has started NotificationService before
        val refresh = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == DeskWidgetService::class.java.name }
        // Blanking the text through the real manager ensures that text seen after the service runs
        // was drawn by the service and not left over from the update.
        AppWidgetManager.getInstance(app).updateAppWidget(id, RemoteViews(app.packageName, layout).apply { setTextViewText(shown, "") })
        assertEquals("", widgets.getViewFor(id).text(shown))
        // The recorded intent reaches a freshly built service through create and then
        // startCommand, with flags 0 and start id 1.
        Robolectric.buildService(DeskWidgetService::class.java, refresh).create().startCommand(0, 1)
        assertTrue(waitFor { widgets.getViewFor(id).text(shown).isNotEmpty() })
    }

    @Test
    fun newsWidgetsShowTheLatestStoredNews() {
        // The JSON keys are the ones Gson maps onto News; the publish time is one minute ahead of
        // the clock, so it is later than any item stored with a past or present time.
        val latest = Gson().fromJson("""{"news_id": 9800001, "title": "Harbour ferry returns", "media_name": "Bay Courier",
            "link_url": "https://news.example/9800001", "publish_time": ${System.currentTimeMillis() + 60_000}}""", News::class.java)
        // Stored through the app's repository on the IO dispatcher, the same path that fills the
        // database the widgets read.
        runBlocking(Dispatchers.IO) { DbNewsRepository(NewsDb.getInstance(app)).insertUpdateNews(latest) }
        // The finally block removes the item even when an assertion fails, so later tests never
        // see it.
        try {
            listOf(MinNewsDeskWidget::class.java, LongNewsDeskWidget::class.java, BigNewsDeskWidget::class.java)
                .forEachIndexed { i, provider ->
                    val widget = update(provider, 101 + i, R.id.widget_news_title)
                    assertEquals("Harbour ferry returns", widget.text(R.id.widget_news_title))
                    assertEquals("Bay Courier", widget.text(R.id.widget_news_source))
                    tapAndRefresh(widget, 101 + i, R.layout.desk_widget_news, R.id.widget_news_title)
                    // After the refresh the widget must show the same stored news as the first
                    // update.
                    assertEquals("Harbour ferry returns", widgets.getViewFor(101 + i).text(R.id.widget_news_title))
                }
        } finally {
            // Deletes by the id parsed from the JSON.
            runBlocking(Dispatchers.IO) { NewsDb.getInstance(app).newsDao().deleteNewsByNewsId(latest.newsId) }
        }
    }

    @Test
    fun weatherWidgetsShowTheCitysWeather() {
        // The weather the app already holds in MMKV; the !! fails the test at once when nothing is
        // stored.
        val current = runBlocking(Dispatchers.IO) { MmkvWeatherRepository.getCurrentWeather() }!!
        listOf(MinWeatherDeskWidget::class.java, LongWeatherDeskWidget::class.java, BigWeatherDeskWidget::class.java)
            .forEachIndexed { i, provider ->
                val widget = update(provider, 201 + i, R.id.widget_temp)
                // The widget names the city that CityLocator currently holds.
                assertEquals(CityLocator.cityName, widget.text(R.id.widget_city))
                assertEquals(current.main!!.tempDes, widget.text(R.id.widget_temp))
                // The sky in words, as the splash and the weather detail say it, not the raw weather code
                assertEquals(current.weather!!.getMainDesc(app), widget.text(R.id.widget_weather_desc))
                tapAndRefresh(widget, 201 + i, R.layout.desk_widget_weather, R.id.widget_temp)
                // After the refresh the temperature must match the stored weather again.
                assertEquals(current.main!!.tempDes, widgets.getViewFor(201 + i).text(R.id.widget_temp))
            }
    }
}
