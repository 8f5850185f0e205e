package newsdetail

import com.android.billingclient.api.v_2
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import zd.ApiServiceHolder

/**
 * Toggles a news item's favorite state: if it is not favored a collection is added, otherwise the
 * collection is cancelled, and each success posts a badge count.
 */
suspend fun NewsDetailViewModel.lanteTix(isFavor: Boolean, newsId: Long?) {
    if (!isFavor) {
        val flow = ApiServiceHolder.requestFlow {
            addCollection(CommonNewsIdReq(newsId))
        }
        ApiServiceHolder.collectRequest(flow) {
            v_2.s(it.favorCount)
            // The badge is 1 after adding and 0 after cancelling, whatever favorCount returns.
            badgeCount.postValue(1)
        }
    } else {
        val flow = ApiServiceHolder.requestFlow {
            cancelCollection(CommonNewsIdReq(newsId))
        }
        ApiServiceHolder.collectRequest(flow) {
            v_2.s(it.favorCount)
            badgeCount.postValue(0)
        }
    }
}
