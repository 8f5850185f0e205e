/*
 * Starts a position lookup and fills the view model's city list from whichever comes first: a
 * located result, a locator error, or a 5-second timeout that falls back to the default cities.
 * The shared hasAttempted flag lets only the first of these write, and later ones return.
 */
package app.location

import android.app.Activity
import app.location2.CityLocator
import app.location3.LocationHelper
import com.telrenia.android.localnews.model.City
import kotlinx.coroutines.delay

/**
 * 开始定位并更新城市列表；5 秒内没有结果时使用默认城市列表。
 * 只有第一次结果生效。
 */
class LocationUpdateCoroutine(
    private val activity: Activity,
    private val viewModel: LocationViewModel
) {
    suspend fun update() {
        var hasAttempted = false
        val locator = CityLocator()

        val callback = object : CityLocator.LocationCallback {
            override fun onLocationSaved(country: String, dbCityName: String, dbStateName: String, lat: Double, lng: Double) {
                // Results that arrive after the activity is finishing or destroyed are ignored.
                if (activity.isFinishing || activity.isDestroyed) return
                if (hasAttempted) return
                hasAttempted = true
                // Builds the list from the located city, state and coordinates.
                viewModel.cityList.value = LocationHelper.getCitiesForCountry(dbCityName, dbStateName, lat, lng)
            }

            override fun onError(code: Int, msg: String) {
                if (activity.isFinishing || activity.isDestroyed) return
                if (hasAttempted) return
                hasAttempted = true
                viewModel.cityList.value = LocationHelper.getDefaultCities()
            }

            override fun onCityChosen(cityInfo: City, cityName: City) {
            }
        }

        locator.startPositionUpdates(activity, false, callback)

        // Cancelling the coroutine during this wait skips the fallback.
        delay(5000)

        if (!activity.isFinishing && !activity.isDestroyed) {
            if (!hasAttempted) {
                hasAttempted = true
                viewModel.cityList.value = LocationHelper.getDefaultCities()
            }
        }
    }
}
