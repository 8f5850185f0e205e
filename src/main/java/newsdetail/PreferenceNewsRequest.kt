/*
 * Request function that fetches preference news for the given news item's category. It uses the
 * page from the load parameters and the fixed value 20.
 */
package newsdetail

import zd.ApiService
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PreferenceNewsReq

/**
 * 偏好新闻请求
 */
class PreferenceNewsRequest(
    private val news: News,
    private val loadParam: LoadParamBean
) : (ApiService) -> Any {
    override fun invoke(service: ApiService): Any {
        val req = PreferenceNewsReq(
            news.categoryId,
            loadParam.page,
            20
        )
        req.toString()
        return service.fetchPreferenceNews(req)
    }
}
