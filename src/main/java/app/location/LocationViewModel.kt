/*
 * Holds the located city list and a paging source that searches cities by keyword one page at a
 * time, adding the stored GPS position when one exists. Each load turns the server response into a
 * page whose neighbours are the adjacent page numbers, or into an error result if anything throws.
 */
package app.location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagingSource
import androidx.paging.PagingState
import zd.ApiServiceHolder
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.req.CityResponse
import com.telrenia.android.localnews.network.req.CitySeachReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.tencent.mmkv.MMKV

class LocationViewModel: ViewModel() {
    val cityList = MutableLiveData<ArrayList<City>>()

    class SearchCityPagingSource(key: String) : PagingSource<Int, City>() {
        private val key: String = key

        // Returning null makes a refresh restart from the pager's initial key.
        override fun getRefreshKey(state: PagingState<Int, City>): Int? {
            return null
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, City> {
            try {
                // A null key, as on the first load, maps to page 1.
                val page = params.key ?: 1
                val pageSize = params.loadSize
                // Each coordinate starts at 0.0 and keeps that value if reading fails. A value of
                // 0.0 is then sent as null, so the search omits it.
                var longitude: Double? = 0.0
                try {
                    longitude = MMKV.l().c("key_gps_location_lon")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var latitude: Double? = 0.0
                try {
                    latitude = MMKV.l().c("key_gps_location_lat")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val nextKey = params.key.toString()

                val result = ApiServiceHolder.fetchWithDefaults { api ->
                    api.searchCity(
                        CitySeachReq(
                            key,
                            page,
                            pageSize,
                            if (latitude == 0.0) null else latitude,
                            if (longitude == 0.0) null else longitude
                        )
                    )
                }

                var data: CityResponse<City>? = null
                val baseResponse = result.data as BaseResponse<*>?
                if (baseResponse != null) {
                    data = baseResponse.data as CityResponse<City>?
                }

                var list = ArrayList<City>()
                val responseError = result.error
                var size: Int? = null

                // An error or missing data gives an empty page rather than a failure, and the
                // empty page also ends paging.
                if (responseError != null || data == null) {
                    responseError.toString()
                } else {
                    list = data.list as ArrayList<City>
                    size = list.size
                }
                // For example, page 3 with results gives prevKey 2 and nextKey 4. Page 1 has no
                // previous key, and an empty page has no next key.
                val prekey = if (page > 1) page - 1 else null
                val nextKey_ = if (list.isEmpty()) null else page + 1
                // Int.MIN_VALUE marks the item counts before and after this page as unknown.
                return PagingSource.LoadResult.Page(
                    list,
                    prekey,
                    nextKey_,
                    Int.MIN_VALUE,
                    Int.MIN_VALUE
                )
            } catch (e: Exception) {
                e.toString()
                // Any exception, including a failed cast, becomes an Error result.
                return PagingSource.LoadResult.Error(e)
            }
        }
    }
}
