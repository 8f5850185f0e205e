/*
 * Collects one page of continue-read news and updates the shared paging state in loadParam. Each
 * page goes to the view model's handleDetailResponse, and its token then becomes the next request
 * token. An empty or null token also sets hasNext to false, marking that no next page exists.
 */
package newsdetail

import android.text.TextUtils
import zd.ApiServiceHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

internal suspend fun loadContinueReadNewsContinuation(pageFlow: Flow<BaseResponse<PageResponse<News>>>, repository: NewsDetailViewModel, news: News, tag: String, scene: String, loadParam: LoadParamBean) {
    ApiServiceHolder.collectRequest(pageFlow) { page ->
        repository.handleDetailResponse(page, news, tag, scene)
        // No token means there is no further page
        if (TextUtils.isEmpty(page.token)) {
            loadParam.hasNext = false
        }
        // The token is stored even when it is empty.
        loadParam.reqToken = page.token
        loadParam.toString()
    }
}
