/*
 * Requests followed news for loadParam's current page, 20 items at a time, without changing
 * loadParam.
 */
package newsdetail

import zd.ApiService
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageReq

class LoadPageRequestLambda(private val loadParam: LoadParamBean) {
    operator fun invoke(apiService: ApiService) =
        apiService.fetchFollowedNews(PageReq(loadParam.page, 20))
}
