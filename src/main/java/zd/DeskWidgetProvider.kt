package zd

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context

/**
 * Base of the six desk widgets: each update of the launcher redraws every instance through the
 * subclass's updateAppWidget, which hands the drawing to DeskWidgetUpdater.
 */
abstract class DeskWidgetProvider : AppWidgetProvider() {

    abstract fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int)

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }
}
