/*
 * App widget provider whose per-widget update passes the context, manager and widget id straight
 * to DeskWidgetUpdater's big weather routine.
 */
package com.telrenia.android.localnews.deskwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import zd.DeskWidgetProvider
import zd.DeskWidgetUpdater

class BigWeatherDeskWidget : DeskWidgetProvider() {
    override fun updateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        DeskWidgetUpdater.updateBigWeather(context, appWidgetManager, appWidgetId)
    }
}
