/*
 * Shows a news item's full content through fullNewsLiveData, first from the local repository and
 * only from the network on a miss. On a miss it sets loadingLiveData around one request, stores
 * the fetched news with insertUpdateNews, then reads it back with getNewsByPrecise. A request
 * error or a response without news posts null.
 */
package app.news

import zd.ApiServiceHolder
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import app.http.api.ErrorFilter
import app.http.api.RetryPolicy
import java.util.concurrent.CancellationException

suspend fun getFullContentNews(myContentLikeViewModel: MyContentLikeViewModel, newsId: Long) {
    val news = myContentLikeViewModel.repository.getNewsByNewsId(newsId)
    if (news != null) {
        myContentLikeViewModel.fullNewsLiveData.postValue(news)
        return
    }

    // Not stored locally: load the full news from the server, save it, then read it back
    myContentLikeViewModel.loadingLiveData.postValue(true)
    val flow = ApiServiceHolder.requestFlow {
        fetchNewsInfo(FullNewsReq(newsId))
    }
    // The filter allows a retry only when the error is a CancellationException.
    val retryPolicy = RetryPolicy(true, object : ErrorFilter {
        override fun shouldRetry(e: Throwable): Boolean {
            return e is CancellationException
        }
    })
    // This first lambda is the error path: it clears the loading flag and posts null.
    ApiServiceHolder.collectRequest(flow, retryPolicy, {
        myContentLikeViewModel.loadingLiveData.postValue(false)
        myContentLikeViewModel.fullNewsLiveData.postValue(null)
    }) { rsp: NewsInfoRsp ->
        myContentLikeViewModel.loadingLiveData.postValue(false)

        val fullNews = rsp.news
        if (fullNews == null) {
            myContentLikeViewModel.fullNewsLiveData.postValue(null)
            return@collectRequest
        }

        // Called before insertUpdateNews, so any change it makes to fullNews is what gets saved.
        fullNews.detailNewsSetContent()
        myContentLikeViewModel.repository.insertUpdateNews(fullNews)

        // Posts the row read back by id, type and newsType rather than the network object.
        val news = myContentLikeViewModel.repository.getNewsByPrecise(
            fullNews.newsId,
            fullNews.type,
            fullNews.newsType
        )
        myContentLikeViewModel.fullNewsLiveData.postValue(news)
    }
}
