package shareapp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.news.db.DbNewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News

/**
 * Holds the news ShareAppActivity shares; it is looked up by its local row id
 * (EXTRA_KEY_AUTO_ID) and posted, null when no row has that id.
 */
class NewsViewModel : ViewModel() {
    val repository =
        DbNewsRepository(NewsDb.getInstance(NewsApplication.getApplication()))

    val newsLiveData = MutableLiveData<News?>()

    suspend fun loadNewsById(id: Long) {
        newsLiveData.postValue(repository.getNewsById(id))
    }
}
