/*
 * Fetches popup recommendations that exclude locally stored news ids, saves new items locally, and
 * posts one unread candidate to topNews. The retry policy asks for retries only on cancellation
 * errors.
 */
package newsdetail

import androidx.lifecycle.MutableLiveData
import app.http.api.ErrorFilter
import app.http.api.RetryPolicy
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PopRecommendNewsReq
import zd.ApiServiceHolder
import java.util.Objects
import java.util.concurrent.CancellationException

suspend fun NewsDetailViewModel.getPopupRecommendNews(news: News) {
    val exclusionNewsIds = repository.db.newsDao().getNewsIdList()
    Objects.toString(exclusionNewsIds)
    val flow = ApiServiceHolder.requestFlow {
        fetchPopupRecommend(
            PopRecommendNewsReq(
                news.newsId,
                news.categoryId,
                0,
                exclusionNewsIds
            )
        )
    }
    ApiServiceHolder.collectRequest(
        flow,
        RetryPolicy(true, object : ErrorFilter {
            override fun shouldRetry(e: Throwable): Boolean {
                return e is CancellationException
            }
        }),
        {
            it.toString()
        }
    ) {
        // Each qualifying item overwrites realNews, so the last item that is either newly inserted
        // or stored but unread wins; stored items already read are skipped.
        var realNews: News? = null
        it.list?.forEach { item ->
            val localNews = repository.getNewsByNewsId(item.newsId)
            if (localNews == null) {
                // The item is read back after insertion so realNews holds the stored row.
                repository.insertUpdateNews(item)
                realNews = repository.getNewsByNewsId(item.newsId)
            } else if (localNews.isRead == 0) {
                realNews = localNews
            }
        }
        realNews?.newsId
        // Nothing is posted when the list is null or no item qualifies, so topNews keeps its
        // previous value.
        if (realNews != null) {
            (topNews as MutableLiveData<News>).postValue(realNews)
        }
    }
}
