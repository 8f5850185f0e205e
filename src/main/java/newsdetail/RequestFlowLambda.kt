/*
 * Captures one recommend request and returns fetchRecommendNews's result for any ApiService given.
 */
package newsdetail

import zd.ApiService
import com.telrenia.android.localnews.network.req.RecommendNewsReq

class RequestFlowLambda(private val request: RecommendNewsReq) : (ApiService) -> Any {
    override fun invoke(flow: ApiService): Any {
        return flow.fetchRecommendNews(request)
    }
}
