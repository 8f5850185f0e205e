/*
 * Handles one successful page of recommended news: saves it, rereads the cache for the same news,
 * type and keyword, then either requests again or posts the cache to continueReadNews.
 */
package newsdetail

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.req.RecommendNewsReq

class GetRecommendFromNetCoroutine(
    private val viewModel: NewsDetailViewModel,
    private val newsArg: News,
    private val typeArg: String,
    private val keyWordArg: String,
    private val requestArg: RecommendNewsReq,
) {
    suspend operator fun invoke(result: PageResponse<News>) {
        // A null list skips the save, but the cache is still read and then posted or refilled.
        result.list?.let {
            viewModel.repository.saveNetworkRecommendNews(it, newsArg, keyWordArg, typeArg)
        }

        val cache =
            viewModel.repository.getCachedRecommendNews(newsArg, typeArg, keyWordArg)
        // 缓存不足一页时，若还有下一页则继续请求
        if (cache.size < 10) {
            // E.g. 7 cached, nextPage 2 and pageKey 1 requests again; nextPage 1 posts the 7
            // items.
            if (result.nextPage > requestArg.pageKey)
                viewModel.requestRecommendNews(
                    requestArg,
                    newsArg,
                    typeArg,
                    keyWordArg
                )
            else
                viewModel.continueReadNews.postValue(cache)
        } else
            viewModel.continueReadNews.postValue(cache)
    }
}
