/*
 * App widget provider whose per-widget update passes the context, manager and widget id straight
 * to DeskWidgetUpdater's long news routine.
 */
package com.telrenia.android.localnews.deskwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import zd.DeskWidgetProvider
import zd.DeskWidgetUpdater

class LongNewsDeskWidget : DeskWidgetProvider() {
    override fun updateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        DeskWidgetUpdater.updateLongNews(context, appWidgetManager, appWidgetId)
    }
}
