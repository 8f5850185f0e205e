/*
 * Wraps a fixed city list as static paging data and submits it to the activity's default adapter.
 */
package app.location

import androidx.paging.PagingData
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.settings.CitySearchActivity

/**
 * 将城市列表提交给 CitySearchActivity 的默认列表
 */
class CitySearchResultsEmitter(
    private val activity: CitySearchActivity,
    private val cities: ArrayList<City>
) {
    suspend fun emit() {
        activity.defaultAdapter.submitData(PagingData.from(cities))
    }
}
