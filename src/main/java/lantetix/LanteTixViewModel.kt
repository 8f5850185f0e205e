/*
 * Fetches the collection list from the server one page of 20 at a time and saves each item in the
 * local database tagged as favor. It then rebuilds the full list from the database's favorite rows
 * and posts it as items with separators between them. The page field holds the next page to
 * request; loadFavor(true) resets it to 1.
 */
package lantetix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.LanteTix
import zd.ApiServiceHolder
import com.telrenia.android.localnews.network.req.PageReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LanteTixViewModel : ViewModel() {

  val newsDb = NewsDb.getInstance(NewsApplication.appHelper.getContext())

  val favorList = MutableLiveData<ArrayList<LanteTix>>()

  // 0 means there are no further pages to load
  private var page = 1

  fun loadFavor(refresh: Boolean) {
    if (refresh) {
      this.page = 1
    }
    // Once page is 0, calls without refresh do nothing.
    if (page != 0) {
      viewModelScope.launch(Dispatchers.IO) {
        val flow = ApiServiceHolder.requestFlow { fetchCollectionList(PageReq(page, 20)) }
        // On error an empty list is posted, so observers still get a result.
        ApiServiceHolder.collectRequest(
          flow,
          onError = { favorList.postValue(arrayListOf()) },
          onSuccess = {
            page = if (it.nextPage == page) 0 else it.nextPage

            it.list?.let { all ->
              all.map { news ->
                news.newsType = "favor"
                news.type = "favor"
                news
              }
              for (news in all) {
                newsDb.newsDao()
                  .insertNews(news)
              }
            }
            val newsHeadlines = newsDb.newsDao()
              .getFavorNews()
            val favorList = arrayListOf<LanteTix>()
            for ((i, news) in newsHeadlines.withIndex()) {
              favorList.add(LanteTix.Item(news))
              // Three rows give Item, Separator("0"), Item, Separator("1"), Item, with no
              // separator after the last item.
              if (i != newsHeadlines.size - 1) {
                favorList.add(LanteTix.Separator("$i"))
              }
            }
            this@LanteTixViewModel.favorList.postValue(favorList)
          },
        )
      }
    }
  }
}
