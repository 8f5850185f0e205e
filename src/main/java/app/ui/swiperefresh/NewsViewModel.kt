package app.ui.swiperefresh

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.HotNewsReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import zd.ApiServiceHolder

/**
 * The hot news of HotNewsActivity and of the search page's top news: pages of the hot news list,
 * each page asked for with the token the previous one returned.
 */
class NewsViewModel : ViewModel() {

    /** Every hot news loaded since the last first-page load, in server order. */
    val newsList = MutableLiveData<List<News>>()

    private var token = ""
    private val loaded = ArrayList<News>()
    private val loadLock = Mutex()

    /** Type 0 loads the first page again; any other type appends the next page, if there is one. */
    fun load(type: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            loadLock.withLock {
                if (type == 0) {
                    token = ""
                } else if (token.isEmpty()) {
                    // The last page came without a token: there is no next page
                    return@launch
                }
                val result = ApiServiceHolder.fetchWithDefaults { it.fetchHotNews(HotNewsReq(token)) }
                val page = result.data?.data
                if (page != null) {
                    token = page.token ?: ""
                }
                val list = ArrayList<News>()
                if (type != 0) {
                    list.addAll(loaded)
                }
                page?.list?.let { list.addAll(it) }
                loaded.clear()
                loaded.addAll(list)
                newsList.postValue(list)
            }
        }
    }
}
