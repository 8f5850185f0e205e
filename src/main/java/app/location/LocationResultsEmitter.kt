/*
 * Submits a fixed city list to LocationActivity's city adapter as static paging data.
 */
package app.location

import androidx.paging.PagingData
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.settings.LocationActivity

/**
 * 将城市列表提交给 LocationActivity 的城市列表
 */
class LocationResultsEmitter(
    private val activity: LocationActivity,
    private val cities: ArrayList<City>
) {
    suspend fun emit() {
        activity.cityAdapter.submitData(PagingData.from(cities))
    }
}
