/*
 * Unbound service that redraws one home-screen widget on request. A start intent with the
 * REFRESH_WIDGET action carries a widget id and a type code, and the code picks which
 * DeskWidgetUpdater routine runs. Intents with another action, no id or an unknown type do nothing
 * beyond the base start handling.
 */
package com.telrenia.android.localnews.deskwidget

import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.IBinder
import zd.DeskWidgetUpdater

class DeskWidgetService : Service() {

    companion object {

        const val EXTRA_KEY_APP_WIDGET_ID = "EXTRA_KEY_APP_WIDGET_ID"
        const val EXTRA_KEY_WIDGET_TYPE = "EXTRA_KEY_WIDGET_TYPE"
        /**
         * The start intent must carry this action for any refresh to happen.
         */
        const val REFRESH_WIDGET = "REFRESH_WIDGET"
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == REFRESH_WIDGET) {
            // -1 is the default when the extra is absent, so a missing id skips the refresh.
            val appWidgetId = intent.getIntExtra(EXTRA_KEY_APP_WIDGET_ID, -1)
            if (appWidgetId != -1) {
                // Codes 1 to 3 are min, long and big news, and 4 to 6 are min, long and big
                // weather; any other value, including a missing -1, matches no branch.
                when (intent.getIntExtra(EXTRA_KEY_WIDGET_TYPE, -1)) {
                    1 -> {
                        DeskWidgetUpdater.updateMinNews(
                            this, AppWidgetManager.getInstance(this), appWidgetId
                        )
                    }
                    2 -> {
                        DeskWidgetUpdater.updateLongNews(
                            this, AppWidgetManager.getInstance(this), appWidgetId
                        )
                    }
                    3 -> {
                        DeskWidgetUpdater.updateBigNews(
                            this, AppWidgetManager.getInstance(this), appWidgetId
                        )
                    }
                    4 -> {
                        DeskWidgetUpdater.updateMinWeather(
                            this, AppWidgetManager.getInstance(this), appWidgetId
                        )
                    }
                    5 -> {
                        DeskWidgetUpdater.updateLongWeather(
                            this, AppWidgetManager.getInstance(this), appWidgetId
                        )
                    }
                    6 -> {
                        DeskWidgetUpdater.updateBigWeather(
                            this, AppWidgetManager.getInstance(this), appWidgetId
                        )
                    }
                }
            }
        }
        // The base Service result is returned whether or not a widget was refreshed.
        return super.onStartCommand(intent, flags, startId)
    }

}
