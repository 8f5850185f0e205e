package ui.home

import zd.ApiService
import com.telrenia.android.localnews.network.req.PageReq

class FollowNewsPageRequest(private val page: Int) : (ApiService) -> Any? {

    /**
     * Pages are requested 20 items at a time.
     */
    override fun invoke(apiService: ApiService) = apiService.fetchFollowedNews(PageReq(page, 20))
}
