package app.location

import androidx.lifecycle.viewModelScope
import app.location2.CityLocator
import com.telrenia.android.localnews.network.req.LocationReq
import kotlinx.coroutines.launch
import zd.ApiServiceHolder

/**
 * Asks the server for the city of the chosen country (/api/city/location with the country's iso
 * code) and applies it; cityList then gets the outcome (NewGuideCountryActivity waits on it before
 * opening the main screen).
 */
fun CountrySelectViewModel.getCitiesByLocation(country: String) {
    viewModelScope.launch {
        val result = ApiServiceHolder.fetchWithDefaults { it.fetchLocation(LocationReq(iso = country)) }
        val city = result.data?.takeIf { it.isCodeOk() }?.data?.city
        if (city != null) {
            CityLocator.applyCity(city, true, false)
        }
        cityList.postValue(city != null)
    }
}
