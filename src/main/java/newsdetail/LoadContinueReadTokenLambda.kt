/*
 * Collects a token-paged request and, on success, passes the page to processDetailResponse, then
 * stores the returned token in loadParam for the next call. On the first page only (pageIndex 0),
 * items with pushGroup 4 are picked out so the view model receives one of them separately.
 */
package newsdetail

import android.text.TextUtils
import zd.ApiServiceHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

class LoadContinueReadTokenLambda(
    private val pageFlow: Flow<BaseResponse<PageResponse<News>>>,
    private val pageIndex: Int,
    private val viewModel: NewsDetailViewModel,
    private val news: News,
    private val sourceId: String,
    private val extra: String,
    private val loadParam: LoadParamBean
) {
    suspend operator fun invoke() {
        ApiServiceHolder.collectRequest(
            pageFlow,
            onSuccess = { pageRsp: PageResponse<News> ->
                var pushNewsItem: News? = null
                if (pageIndex == 0) {
                    // For each pushGroup-4 item, the scan finds the last hot-list entry with the
                    // same newsId and removes it. If several items have pushGroup 4, each one's
                    // match is removed, but only the last one stays in pushNewsItem.
                    pageRsp.list?.forEach {
                        // A pushed item (group 4) takes the place of its copy in the hot list
                        if (it.pushGroup == 4) {
                            var currentItem: News? = null
                            viewModel.hotNewsList.forEach { item->
                                if (item.newsId == it.newsId) {
                                    currentItem = item
                                }
                            }
                            viewModel.hotNewsList.remove(currentItem)
                            pushNewsItem = it
                        }
                    }
                }
                viewModel.processDetailResponse(pageRsp, news, sourceId, pushNewsItem)
                if (TextUtils.isEmpty(pageRsp.token)) {
                    loadParam.hasNext = false
                }
                loadParam.reqToken = pageRsp.token
                loadParam.toString()
            }
        )
    }
}
