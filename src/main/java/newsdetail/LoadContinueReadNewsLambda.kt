/*
 * Collects a page-numbered request through ApiServiceHolder.collectRequest. On success, it gives
 * the page to the view model along with the news and its type, then moves loadParam's page cursor
 * forward.
 */
package newsdetail

import zd.ApiServiceHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

class LoadContinueReadNewsLambda(
    private val pageFlow: Flow<BaseResponse<PageResponse<News>>>,
    private val viewModel: NewsDetailViewModel,
    private val news: News,
    private val sourceId: String,
    private val loadParam: LoadParamBean,
    private val extra: String
) {
    suspend operator fun invoke() {
        ApiServiceHolder.collectRequest(
            pageFlow,
            onSuccess = { pageRsp: PageResponse<News> ->
                val newsType = news.type
                viewModel.handleDetailResponse(pageRsp, news, newsType, sourceId)
                if (loadParam.page == pageRsp.nextPage) {
                    loadParam.hasNext = false
                }
                loadParam.page = pageRsp.nextPage
                loadParam.toString()
            }
        )
    }
}
