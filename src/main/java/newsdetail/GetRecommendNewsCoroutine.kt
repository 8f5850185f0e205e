/*
 * Starts recommendations for a news item: posts the cached list first, maps the list type to a
 * numeric request code, and when the cache holds under ten items, or the code is 10, asks the view
 * model to fetch with a new request built from that code.
 */
package newsdetail

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.RecommendNewsReq
import app.location2.CityLocator

class GetRecommendNewsCoroutine(
    private val viewModel: NewsDetailViewModel,
    private val news: News,
    private val type: String?,
    private val keyWord: String?,
    private val categoryId: Int
) {
    suspend operator fun invoke() {
        val cache = viewModel.repository.getCachedRecommendNews(news, type, keyWord)
        viewModel.continueReadNews.postValue(cache)

        var newsType = 6
        // The explicit type wins over news.type; an unmatched or null value keeps the default code
        // 6.
        when (type ?: news.type) {
            "foryou", "pop_recommend", "hot_word", "top", "push" -> {
                newsType = 8
            }

            "preference" -> {
                newsType = 2
            }

            "follow" -> {
                newsType = 3
            }

            "media" -> {
                newsType = 4
            }

            "search" -> {
                newsType = 5
            }

            "local" -> {
                newsType = 1
            }

            "topic" -> {
                newsType = 9
            }

            "weather" -> {
                newsType = 10
            }
        }
        if (cache.size < 10 || newsType == 10) {
            val request = RecommendNewsReq(newsType, 0, 10)
            // Only some codes carry an extra field; e.g. "media" yields 4, so news.mediaId is
            // copied into the request.
            when (newsType) {
                1 -> request.city = CityLocator.cityName
                2 -> request.cid = categoryId
                4 -> request.mediaId = news.mediaId
                5 -> request.keyWord = keyWord
            }
            viewModel.requestRecommendNews(request, news, type, keyWord)
        }
    }
}
