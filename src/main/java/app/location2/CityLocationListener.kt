/*
 * Handles the city locator's callbacks. When a city is chosen, it writes the City as Gson JSON to
 * MMKV under "key_gps_location_city" and then posts a LocationChooseEvent with both the new and
 * the previous city. When a location is saved, it removes that stored city and reports success.
 * Errors pass their code and message through the same CityLocator event path.
 */
package app.location2

import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import app.share.ShareHelper
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.model.City
import com.tencent.mmkv.MMKV

class CityLocationListener : CityLocator.LocationCallback {

    override fun onCityChosen(city: City, previousCity: City) {
        try {
            MMKV.l()
            val json = ShareHelper.getGson().toJson(city)
            try {
                MMKV.l().q("key_gps_location_city", json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        (EventBusHolder.get() as EventBus?)?.post(
            LocationChooseEvent::class.java.name,
            LocationChooseEvent(city, previousCity)
        )
    }

    override fun onLocationSaved(countryCode: String, dbCityName: String, dbStateName: String, lat: Double, lng: Double) {
        try {
            MMKV.l().w("key_gps_location_city")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Code 0 with an empty message is what this listener posts for success, while onError
        // forwards the locator's own code.
        CityLocator.postLocationEvent(0, "")
    }

    override fun onError(code: Int, msg: String) {
        CityLocator.postLocationEvent(code, msg)
    }
}
