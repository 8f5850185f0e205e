/*
 * Collects a page of more news for the detail screen and hands it to handleDetailResponse. It then
 * advances page and maxTime in loadParam. When the returned nextPage equals the current page,
 * hasNext is cleared: page 3 with nextPage 3 stops paging, while nextPage 4 moves on to page 4.
 */
package newsdetail

import zd.ApiServiceHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

internal suspend fun loadMoreNewsContinuation(pageFlow: Flow<BaseResponse<PageResponse<News>>>, repository: NewsDetailViewModel, news: News, tag: String, scene: String, loadParam: LoadParamBean) {
    ApiServiceHolder.collectRequest(pageFlow) { page ->
        repository.handleDetailResponse(page, news, tag, scene)
        // The page did not advance, so there is nothing more to load
        if (loadParam.page == page.nextPage) {
            loadParam.hasNext = false
        }
        loadParam.page = page.nextPage
        loadParam.maxTime = page.maxCreateTime
        loadParam.toString()
    }
}
