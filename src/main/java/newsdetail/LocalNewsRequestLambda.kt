/*
 * Requests local news for the given local code, passing the fixed value 1 and the token that the
 * previous page stored in loadParam.
 */
package newsdetail

import zd.ApiService
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.LocalNewsReq

class LocalNewsRequestLambda(
    private val localCode: String,
    private val loadParam: LoadParamBean
) {
    operator fun invoke(apiService: ApiService) =
        apiService.fetchLocalNews(LocalNewsReq(localCode, 1, loadParam.reqToken))
}
