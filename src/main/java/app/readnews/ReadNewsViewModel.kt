/*
 * Holds the list of read news and an unread flag as LiveData for the UI. The database query runs
 * on the IO dispatcher, and results are posted back from there.
 */
package app.readnews

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.news.db.DbNewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReadNewsViewModel : ViewModel() {
    /**
     * Built once per ViewModel from NewsDb.getInstance with the application context.
     * MarkUnReadCoroutine reaches the database through this field.
     */
    val repository = DbNewsRepository(NewsDb.getInstance(NewsApplication.appHelper.getContext()))
    val readNewsList = MutableLiveData<List<News>>()
    val unreadState = MutableLiveData<Boolean>()

    fun loadReadNews() {
        // viewModelScope cancels this load when the ViewModel is cleared. postValue is used
        // because the coroutine runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val readNews = repository.getReadNews()
            // Null and empty results both become an empty list, so observers never receive null.
            if (readNews.isNullOrEmpty()) {
                readNewsList.postValue(arrayListOf())
            } else {
                readNewsList.postValue(readNews)
            }
        }
    }
}
