package app.location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location2.CityLocator
import com.telrenia.android.localnews.network.req.LocationReq
import kotlinx.coroutines.launch
import zd.ApiServiceHolder

class CountrySelectViewModel: ViewModel() {
    /**
     * Result of the last city update: true on success, false on failure.
     */
    val cityList = MutableLiveData<Boolean>()

    /**
     * Asks the server for the city of the chosen country (/api/city/location with the country's
     * iso code) and applies it; cityList then gets the outcome.
     */
    fun getCitiesByLocation(country: String) {
        viewModelScope.launch {
            val result = ApiServiceHolder.fetchWithDefaults { it.fetchLocation(LocationReq(iso = country)) }
            val city = result.data?.takeIf { it.isCodeOk() }?.data?.city
            if (city != null) {
                CityLocator.applyCity(city, true, false)
            }
            cityList.postValue(city != null)
        }
    }
}
