/*
 * Calls MMKV's w on key_gps_location_city, then applies the given city through
 * CityLocator.applyCity with true and false.
 */
package com.telrenia.android.localnews.ui.settings

import com.telrenia.android.localnews.model.City
import com.tencent.mmkv.MMKV
import app.location2.CityLocator

object ResetGpsCityAction : Function1<City, Unit> {
    override fun invoke(city: City) {
        // If w throws, the error is printed and the city is still applied.
        try {
            MMKV.defaultMMKV().w("key_gps_location_city")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        CityLocator.applyCity(city, true, false)
    }
}
