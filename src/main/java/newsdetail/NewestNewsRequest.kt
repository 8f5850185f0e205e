/*
 * Request function that calls fetchNewestNews with the page and maxTime from the load parameters,
 * plus the fixed values 20 and 1.
 */
package newsdetail

import zd.ApiService
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.NewestReq

/**
 * 最新新闻请求
 */
class NewestNewsRequest(
    private val loadParam: LoadParamBean
) : (ApiService) -> Any {
    override fun invoke(service: ApiService): Any {
        return service.fetchNewestNews(
            NewestReq(
                loadParam.page,
                20,
                1,
                loadParam.maxTime
            )
        )
    }
}
