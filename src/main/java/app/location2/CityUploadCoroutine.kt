/*
 * Sends the city, admin area, country name and both country codes to the server as an
 * UpdateCityReq, suspending until the default fetch finishes, and discards the result.
 */
package app.location2

import zd.ApiServiceHolder
import app.http.api.RequestExecutor
import com.telrenia.android.localnews.network.req.UpdateCityReq

internal suspend fun uploadCity(
    cityName: String,
    adminName: String,
    countryName: String,
    countryCode2: String,
    iso: String
) {
    RequestExecutor.Defaults.fetchWithDefaults(ApiServiceHolder) {
        updateCity(
            UpdateCityReq(cityName, adminName, countryName, countryCode2, iso)
        )
    }
}
