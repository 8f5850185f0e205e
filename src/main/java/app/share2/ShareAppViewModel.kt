/*
 * ViewModel that loads a News item by id from the database repository and publishes it, or null
 * when it is absent, through newsLiveData.
 */
package app.share2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.news.db.DbNewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.launch

class ShareAppViewModel : ViewModel() {
    val repository = DbNewsRepository(NewsDb.getInstance(NewsApplication.appHelper.get()))
    val newsLiveData = MutableLiveData<News?>()
    fun getNewsById(newsId: Long) {
        // The lookup runs in viewModelScope, so it is cancelled when the ViewModel is cleared;
        // postValue hands the result to observers on the main thread.
        viewModelScope.launch {
            val news = repository.getNewsById(newsId)
            when (news) {
                null -> {
                    newsLiveData.postValue(null)
                }
                else -> {
                    newsLiveData.postValue(news)
                }
            }
        }
    }
}
