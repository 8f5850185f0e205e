/*
 * App widget provider whose per-widget update passes the context, manager and widget id straight
 * to DeskWidgetUpdater's min weather routine.
 */
package com.telrenia.android.localnews.deskwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import zd.DeskWidgetProvider
import zd.DeskWidgetUpdater

class MinWeatherDeskWidget : DeskWidgetProvider() {
    override fun updateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        DeskWidgetUpdater.updateMinWeather(context, appWidgetManager, appWidgetId)
    }
}
