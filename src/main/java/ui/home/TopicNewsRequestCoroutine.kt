/*
 * Fetches special news with request values 1 and 10 plus the current time in milliseconds.
 */
package ui.home

import zd.ApiService
import com.telrenia.android.localnews.network.req.TopictReq

suspend fun topicNewsRequestCoroutine(api : ApiService) = api.fetchSpecialNewsSuspend(
    TopictReq(
        1, 10, System.currentTimeMillis()
    )
)
