/*
 * Handles one page of headline news from the server by resetting the view model's paging state,
 * storing the page's ids and rows in the repository, then reading headlines back from the database
 * and posting them to the headlines data. Type 1 acts as a refresh that counts and reports new
 * items and clears stored headlines first. An empty database result while topNews is set loads the
 * next page instead of posting.
 */
package ui.home

import app.news.util.CrashReporter
import com.google.android.material.datepicker.f_2
import com.telrenia.android.localnews.model.HeadlinesNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.NewsRefreshEvent
import com.telrenia.android.localnews.network.req.PageResponse
import app.news.db.DbNewsRepository

class HeadlinesNewsLambda(
    private val viewModel: NewsViewModel,
    private val type: Int,
    private val data: NewsLiveData
) {
    suspend fun invoke(response: PageResponse<News>) {
        val repository = viewModel.repository
        viewModel.topPageCount = 0
        viewModel.lastHeadLinesTime = response.maxCreateTime
        // topNews is true whenever the next page number differs from this type, for example type 1
        // with nextPage 2.
        viewModel.topNews = response.nextPage != type
        data.loadKey = response.nextPage
        // A null or empty page posts an empty list and skips all database work, but keeps the
        // paging fields set above.
        if (response.list.isNullOrEmpty()) {
            data.news = arrayListOf()
            viewModel.headLinesData.postValue(data)
            return
        }
        val list = response.list.mapTo(ArrayList(response.list.size)) {
            HeadlinesNews(it.newsId)
        }
        val showInsertIds = response.list.mapTo(ArrayList()) {
            it.newsId
        }
        if (type == 1) {
            //头条刷新时 判断有多少条新闻插入显示
            val headlinesLimited = repository.getHeadlinesLimited(response.list.size)
            val newCount = if (headlinesLimited.isEmpty()) {
                response.list.size
            } else {
                // New items are the page ids not found among the stored headlines, so 20 ids with
                // 5 already stored give 15.
                showInsertIds.size - headlinesLimited.count { showInsertIds.contains(it.newsId) }
            }
            if (newCount > 0) {
                NewsRefreshEvent.onEvent(newCount, "headlines")
            }
            //头条刷新 删除DB
            repository.cleanHeadlinesNews()
        }
        repository.insertHeadlinesNews(list)

        repository.getHeadlines()

        response.list.forEach {
            // Each row is tagged with its media id as news type and with the type "headlines"
            // before being inserted or updated.
            it.newsType = it.mediaId.toString()
            it.type = "headlines"
            repository.insertUpdateNews(it)
        }
        // Type 1 reads the full headlines set, and any other type reads the last headlines.
        var news = getNews(type == 1, repository)
        var list1 = news.map {
            // Every item is reset here, so the step below leaves only the final item marked.
            it.isLast = false
            NewsModel.CommonNewsItem(it)
        }
        if (list1.isEmpty() && viewModel.topNews) {
            //本地没有数据时 继续加载下一页
            viewModel.loadHeadLinesNews(response.nextPage)
            return
        }
        //本次更新的数据 插入最后一条变为last
        try {
            (list1.last() as NewsModel.CommonNewsItem).news.isLast = true
        } catch (e: Exception) {
            // An empty list makes last() throw, so nothing is marked and the empty list is still
            // posted.
            e.printStackTrace()
        }
        data.news = list1
        viewModel.headLinesData.postValue(data)
    }

    private fun getNews(isFirstOrRefresh: Boolean, repository: DbNewsRepository): List<News> {
        return try {
            if (isFirstOrRefresh) {
                repository.db.newsDao().getHeadlinesNews()
            } else {
                repository.db.newsDao().getLastHeadlinesNews()
            }
        } catch (e: Throwable) {
            f_2.c(CrashReporter, "getHeadlinesNews", e)
        }
    }

}
