/*
 * Reports a "cityPosition" analytics event that carries coordinates, two city names and a state
 * name. The companion's onEvent builds the event and hands it to the AnalyticsManager tracker.
 * getBody later turns the stored fields into a one-element JSON array stamped with server time.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import app.analytics2.AnalyticsManager
import app.analytics2.ServerTimeInterceptor

import app.events.ReportStrategy

class CityLocationEvent(private val lon: Double,
                        private val lat: Double,
                        private val city: String,
                        private val city2: String,
                        private val stateName: String) : ReportStrategy() {

    companion object {

        private const val VALUE_EVENT = "cityPosition"

        private const val KEY_LON = "lon"
        private const val KEY_LAT = "lat"
        private const val KEY_CITY = "city"
        private const val KEY_CITY2 = "city2"
        private const val KEY_STATE_NAME = "state_name"

        fun onEvent(lon: Double, lat: Double, city: String, city2: String, stateName: String) {
            // An empty primary city drops the event entirely, so nothing is tracked. The other
            // text fields, city2 and stateName, may still be empty when city is set.
            if (city.isEmpty()) return
            AnalyticsManager.instance.track(CityLocationEvent(lon, lat, city, city2, stateName))
        }
    }

    /**
     * Produces exactly one object. Lon and lat are written as JSON numbers, and the timestamp is
     * read when the body is built, not when the event was created.
     */
    override fun getBody(context: Context): JsonArray {
        return JsonArray().apply {
            val item = JsonObject()
            item.addProperty("event", VALUE_EVENT)
            item.addProperty(KEY_LON, lon)
            item.addProperty(KEY_LAT, lat)
            item.addProperty(KEY_CITY, city)
            item.addProperty(KEY_CITY2, city2)
            item.addProperty(KEY_STATE_NAME, stateName)
            item.addProperty("timestamp", ServerTimeInterceptor.currentServerTime())
            add(item)
        }
    }
}
