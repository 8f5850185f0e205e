/*
 * Collects a flow of paged news responses via ApiServiceHolder.collectRequest; each success goes
 * to the view model and then advances the LoadParamBean. The nested callback changes the same
 * loadParams object the caller passed in, so page and hasNext updates reach the caller.
 */
package newsdetail

import zd.ApiServiceHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

class LoadContinueReadNewsCoroutine(
    private val pageFlow: Flow<BaseResponse<PageResponse<News>>>,
    private val viewModel: NewsDetailViewModel,
    private val news: News,
    private val type: String,
    private val keyWord: String,
    private val loadParams: LoadParamBean,
) {
    suspend operator fun invoke() {
        ApiServiceHolder.collectRequest(
            pageFlow,
            onSuccess = ContinueReadRequestCoroutine(viewModel, news, type, keyWord, loadParams),
        )
    }

    class ContinueReadRequestCoroutine(
        private val viewModel: NewsDetailViewModel,
        private val news: News,
        private val type: String,
        private val keyWord: String,
        private val loadParams: LoadParamBean,
    ) : suspend (PageResponse<News>) -> Unit {
        override suspend operator fun invoke(result: PageResponse<News>) {
            viewModel.handleDetailResponse(
                result,
                news,
                type,
                keyWord,
            )
            // A nextPage equal to the page already held means paging is over, so hasNext is
            // cleared; e.g. page 3 with nextPage 3 stops, nextPage 4 moves on.
            if (loadParams.page == result.nextPage)
                loadParams.hasNext = false
            loadParams.page = result.nextPage
            loadParams.toString()
        }
    }
}
