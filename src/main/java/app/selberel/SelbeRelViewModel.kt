/*
 * Holds the saved news list for its screen and runs the repository calls on AppScope. The list
 * reaches the screen only through newsLiveData, which getSelbeRel and deleteAll fill by postValue;
 * this works from any thread. deleteAll removes the rows, clears the cache, then posts an empty
 * list, while deleteNews changes only the store.
 */
package app.selberel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import app.news.db.DbNewsRepository
import kotlinx.coroutines.launch
import app.news.util.AppScope

class SelbeRelViewModel : ViewModel() {
    val repository = DbNewsRepository(NewsDb.getInstance(NewsApplication.getContext()))
    val newsLiveData = MutableLiveData<NewsLiveData>()

    fun deleteNews(newsId: Long) {
        AppScope.launch {
            // Does not refresh newsLiveData; observers keep the old list until getSelbeRel runs
            // again.
            repository.deleteSelbeRelByNewsId(newsId)
        }
    }

    fun deleteAll() {
        AppScope.launch {
            // Rows are removed before the cache is cleared, and the empty list is posted only
            // after both finish.
            repository.deleteAllSelbeRel()
            repository.clearSelbeRelCache()
            val data = NewsLiveData(ArrayList(), 0)
            newsLiveData.postValue(data)
        }
    }

    fun getSelbeRel() {
        AppScope.launch {
            val news = repository.getSelbeRel().map {
                it.also { data ->
                    data.isLast = false
                }
                NewsModel.CommonNewsItem(it)
            }
            val data = NewsLiveData(ArrayList(), 0).also { live ->
                live.news = news
            }
            newsLiveData.postValue(data)
        }
    }
}
