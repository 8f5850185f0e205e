/*
 * Applies the given city through CityLocator.applyCity with the same flags as ResetGpsCityAction,
 * but without the MMKV call.
 */
package com.telrenia.android.localnews.ui.settings

import com.telrenia.android.localnews.model.City
import app.location2.CityLocator

object SetCityAsLocationAction : Function1<City, Unit> {
    override fun invoke(city: City) {
        CityLocator.applyCity(city, true, false)
    }
}
