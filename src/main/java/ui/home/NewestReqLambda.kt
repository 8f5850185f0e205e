/*
 * Builds a newest-news request from the stored type and max create time, with the fixed values 20
 * and 1, and sends it through the given API service.
 */
package ui.home

import zd.ApiService
import com.telrenia.android.localnews.network.req.NewestReq

class NewestReqLambda(private val type: Int, private val maxCreateTime: Long) :
    Function1<ApiService, Any?> {

    override fun invoke(api: ApiService): Any? {
        return api.fetchNewestNews(
            NewestReq(
                type,
                20,
                1,
                maxCreateTime
            )
        )
    }
}
