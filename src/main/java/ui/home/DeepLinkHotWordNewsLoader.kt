/*
 * Takes viewModel.newsRepository as a lock, fetches one recommended news item through
 * getRecommendWithCover(0), and posts it to popRecommendNews when one is returned.
 */
package ui.home

import java.util.Objects
import kotlinx.coroutines.sync.withLock

class DeepLinkHotWordNewsLoader(private val viewModel: NewsViewModel) {
    /**
     * Load deeplink type of news data
     */
    suspend fun load() {
        viewModel.newsRepository.withLock {
            val newsInfo = viewModel.getRecommendWithCover(0)
            if (newsInfo != null && !newsInfo.hasCover()) {
                Objects.toString(newsInfo)
            }

            if (newsInfo != null) {
                newsInfo.newsId
                // postValue can be called off the main thread; observers see only the latest item.
                viewModel.popRecommendNews.postValue(newsInfo)
            }
        }
    }
}
