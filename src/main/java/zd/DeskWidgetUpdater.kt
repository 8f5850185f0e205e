/*
 * Redraws home-screen widgets: six public entry points, one per widget kind, route to one of two
 * drawing paths that differ only in data source and layout. Each path takes the application
 * context and launches on a shared IO scope. Inside that coroutine it reads its data, fills a new
 * RemoteViews, attaches the tap actions and hands the views to AppWidgetManager. A read that
 * throws is logged and drawn as blank text, so the widget is still redrawn. The refresh tap sends
 * the widget id and its type code back to DeskWidgetService.
 */
package zd

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.location2.CityLocator
import app.prefs.MmkvWeatherRepository
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.deskwidget.DeskWidgetService
import com.telrenia.android.localnews.ui.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Draws the desk widgets. News widgets show the latest stored news with its source, weather
 * widgets the stored city with its cached current weather; the data is read off the main thread.
 * A tap opens the app, the refresh button asks DeskWidgetService to draw the widget again (type
 * codes 1 to 6: min, long and big news, then min, long and big weather).
 */
object DeskWidgetUpdater {

    /**
     * One scope for the whole object, and nothing in this code cancels it, so each launched update
     * runs to its end even after the caller has returned.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    fun updateMinNews(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) =
        updateNews(context, appWidgetManager, appWidgetId, 1)

    fun updateLongNews(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) =
        updateNews(context, appWidgetManager, appWidgetId, 2)

    fun updateBigNews(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) =
        updateNews(context, appWidgetManager, appWidgetId, 3)

    fun updateMinWeather(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) =
        updateWeather(context, appWidgetManager, appWidgetId, 4)

    fun updateLongWeather(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) =
        updateWeather(context, appWidgetManager, appWidgetId, 5)

    fun updateBigWeather(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) =
        updateWeather(context, appWidgetManager, appWidgetId, 6)

    /**
     * The application context is taken before launching, so the coroutine keeps no reference to
     * the short-lived context it was given.
     */
    private fun updateNews(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, type: Int) {
        val appContext = context.applicationContext
        scope.launch {
            // Any exception from the database, such as a failure to open it, becomes null, and the
            // widget is drawn with a blank title and source instead of not being updated at all.
            val news = try {
                NewsDb.getInstance(appContext).newsDao().getLatestNews()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val views = RemoteViews(appContext.packageName, R.layout.desk_widget_news)
            views.setTextViewText(R.id.widget_news_title, news?.title ?: "")
            views.setTextViewText(R.id.widget_news_source, news?.mediaName ?: "")
            // Actions go on every new RemoteViews because updateAppWidget replaces the whole view
            // set; views sent without them would lose both click handlers.
            setActions(appContext, views, appWidgetId, type)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    private fun updateWeather(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, type: Int) {
        val appContext = context.applicationContext
        scope.launch {
            val weather = try {
                MmkvWeatherRepository.getCurrentWeather()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val views = RemoteViews(appContext.packageName, R.layout.desk_widget_weather)
            // City and weather come from separate sources, so after a failed weather read the city
            // can still show while temperature and description stay blank.
            views.setTextViewText(R.id.widget_city, CityLocator.cityName)
            views.setTextViewText(R.id.widget_temp, weather?.main?.tempDes ?: "")
            views.setTextViewText(R.id.widget_weather_desc, weather?.weather?.getMainDesc(appContext) ?: "")
            setActions(appContext, views, appWidgetId, type)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    private fun setActions(context: Context, views: RemoteViews, appWidgetId: Int, type: Int) {
        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions, and
        // FLAG_UPDATE_CURRENT makes a redraw replace the extras of an existing matching
        // PendingIntent.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val open = Intent(context, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A tap anywhere on the widget root starts the splash screen; NEW_TASK is needed because
        // the start does not come from an activity.
        views.setOnClickPendingIntent(
            R.id.widget_root,
            PendingIntent.getActivity(context, appWidgetId, open, flags)
        )
        // For example, a long news widget with id 42 sends REFRESH_WIDGET with id 42 and type 2.
        val refresh = Intent(context, DeskWidgetService::class.java).apply {
            action = DeskWidgetService.REFRESH_WIDGET
            putExtra(DeskWidgetService.EXTRA_KEY_APP_WIDGET_ID, appWidgetId)
            putExtra(DeskWidgetService.EXTRA_KEY_WIDGET_TYPE, type)
        }
        // The widget id is the request code, so each widget keeps its own refresh PendingIntent;
        // with one shared code, FLAG_UPDATE_CURRENT would let the last widget drawn overwrite the
        // id and type extras of all the others.
        views.setOnClickPendingIntent(
            R.id.widget_refresh,
            PendingIntent.getService(context, appWidgetId, refresh, flags)
        )
    }
}
