/*
 * Forwards a clicked city to CityLocator.applyCity with the fixed flags true and false.
 */
package app.location

import com.telrenia.android.localnews.model.City
import app.location2.CityLocator

/**
 * 城市点击回调
 */
object CityClickAction : (City) -> Unit {
    override fun invoke(city: City) {
        CityLocator.applyCity(city, true, false)
    }
}
