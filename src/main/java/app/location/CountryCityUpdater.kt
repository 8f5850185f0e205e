/*
 * Sends the city matched to a country name to the server and reports the outcome as a Boolean on
 * the view model's cityList.
 */
package app.location

import app.location3.LocationHelper
import zd.ApiServiceHolder
import com.telrenia.android.localnews.network.req.UpdateCityReq
import com.telrenia.android.localnews.network.rsp.BaseResponse

/**
 * 更新用户城市，结果通过 CountrySelectViewModel 通知
 */
class CountryCityUpdater(
    private val name: String,
    private val viewModel: CountrySelectViewModel
) {
    suspend fun update() {
        val city = LocationHelper.cityForCountry(name)
        val result = ApiServiceHolder.fetchWithDefaults { api ->
            api.updateCity(UpdateCityReq(name, city.cityNameAscii, city.cityName, city.lat.toString(), city.lng.toString()))
        }
        // A failed request posts false.
        if (result.error != null) {
            viewModel.cityList.postValue(false)
        }
        if (result.error == null) {
            // A successful call with null data posts nothing, so observers see no change.
            result.data?.let { data ->
                if ((data as BaseResponse<*>).isCodeOk()) {
                    viewModel.cityList.postValue(true)
                } else {
                    viewModel.cityList.postValue(false)
                }
            }
        }
    }
}
