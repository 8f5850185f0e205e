/*
 * Sends a checkCollection request for newsId through ApiServiceHolder and posts the response's
 * isFavor flag into the view model's pageCount.
 */
package newsdetail

import kotlinx.coroutines.CoroutineScope
import zd.ApiServiceHolder
import com.telrenia.android.localnews.network.req.CommonNewsIdReq

/**
 * Because it is a suspend (CoroutineScope) -> Unit, an instance can be passed wherever such a
 * coroutine block is expected.
 */
class FavorCheckJob(private val newsId: Long?, private val viewModel: NewsDetailViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) = checkFavor()

    suspend fun checkFavor() {
        val api = ApiServiceHolder
        val flow = api.requestFlow { checkCollection(CommonNewsIdReq(newsId)) }
        api.collectRequest(flow) { response ->
            viewModel.pageCount.postValue(response.isFavor)
        }
    }
}
