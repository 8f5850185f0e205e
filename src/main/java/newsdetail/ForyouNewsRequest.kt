/*
 * Request function that receives an ApiService and fetches the For You news for a channel and
 * page. It passes the request token from the load parameters.
 */
package newsdetail

import zd.ApiService
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.network.req.LoadParamBean

/**
 * For You 新闻请求
 */
class ForyouNewsRequest(
    private val channelId: String,
    private val page: Int,
    private val loadParam: LoadParamBean
) : (ApiService) -> Any {
    override fun invoke(service: ApiService): Any {
        return service.fetchForUserNews(
            ForyouNewsReq(
                channelId, page, loadParam.reqToken
            )
        )
    }
}
