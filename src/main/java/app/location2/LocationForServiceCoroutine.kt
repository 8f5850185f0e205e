/*
 * Starts an async job on the IO dispatcher that asks the server for location data. On success it
 * stores the returned city's iso under "key_location_country" and yields that city. A request
 * error or missing data yields null, so callers await a City or null.
 */
package app.location2

import zd.ApiServiceHolder
import app.http.api.RequestExecutor
import com.telrenia.android.localnews.network.req.LocationReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal fun CoroutineScope.locationForService(
    req: LocationReq
) = async(Dispatchers.IO) {
    val result =
        RequestExecutor.Defaults.fetchWithDefaults(ApiServiceHolder) {
            fetchLocation(req)
        }
    val rspData = result.data?.data
    val error = result.error
    if (error == null && rspData != null) {
        val city = rspData.city
        if (city != null) {
            val iso = city.iso
            try {
                MMKV.l().q("key_location_country", iso)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        city
    } else {
        null
    }
}
