package ui.home

import com.telrenia.android.localnews.model.FollowNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.PageResponse

class FollowNewsPageContinuation(
    private val page: Int,
    private val viewModel: NewsViewModel,
    private val liveData: NewsLiveData
) : suspend (PageResponse<News>) -> Unit {

    override suspend fun invoke(response: PageResponse<News>) {
        // Page 1 replaces the stored follow list, so existing entries are cleared first.
        if (page == 1) {
            viewModel.repository.clearFollow()
        }

        // A nextPage equal to the current page means the last page. For example, page 3 returning
        // nextPage 3 sets followHasMore false.
        viewModel.followHasMore = response.nextPage != page
        val list = response.list

        // A null or empty list still posts an empty result carrying the new loadKey.
        if (list == null || list.isEmpty()) {
            liveData.news = ArrayList()
            liveData.loadKey = response.nextPage
            viewModel.hotWordPageData.postValue(liveData)
            return
        }

        val followNewsList = ArrayList<FollowNews>()
        list.forEach {
            followNewsList.add(FollowNews(it.newsId, it.mediaId))
        }
        viewModel.repository.insertFollowNews(followNewsList)

        val updatedList = ArrayList<Unit>()
        list.forEach {
            it.newsType = it.mediaId.toString()
            it.type = "follow"
            viewModel.repository.insertUpdateNews(it)
            updatedList.add(Unit)
        }

        // The posted list comes from getFollowNews, not directly from the response.
        val news = viewModel.repository.getFollowNews()
        val uiList = ArrayList<NewsModel.CommonNewsItem>()
        news.forEach {
            it.last = false
            uiList.add(NewsModel.CommonNewsItem(it))
        }

        // Set the 'last' flag on the last item
        try {
            // last() throws when getFollowNews returns nothing; catching it lets the post still
            // happen.
            uiList.last().news.last = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        liveData.news = uiList
        liveData.loadKey = response.nextPage
        viewModel.hotWordPageData.postValue(liveData)
    }
}
