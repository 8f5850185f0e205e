/*
 * Builds the followed-news call for one page, passing the page number and a fixed 20 in PageReq.
 */
package ui.home

import zd.ApiService
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageReq
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import flow.CallFlow

class FollowNewsPageRequest(private val page: Int) : (ApiService) -> CallFlow<BaseResponse<PageResponse<News>>> {

    override fun invoke(apiService: ApiService) = apiService.fetchFollowedNews(PageReq(page, 20))
}
