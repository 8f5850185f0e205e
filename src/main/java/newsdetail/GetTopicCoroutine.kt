/*
 * Suspends on a special-news fetch from the given ApiService, building a fresh TopictReq stamped
 * with the current time.
 */
package newsdetail

import zd.ApiService
import com.telrenia.android.localnews.network.req.TopictReq

class GetTopicCoroutine {
    suspend operator fun invoke(apiService: ApiService) =
        apiService.fetchSpecialNewsSuspend(
            TopictReq(
                1,
                10,
                System.currentTimeMillis()
            )
        )
}
