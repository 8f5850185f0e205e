package home.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.news.db.DbNewsRepository
import app.prefs.MMKVNewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.home.toggleMediaFollow

/**
 * Data of DiscoveryFragment: the top categories, the media of the selected top category, and
 * a signal (scrollTo) posted once a follow change of the selected media went through.
 */
class DiscoveryViewModel : ViewModel() {

    private val categoryRepository = MMKVNewsRepository()
    private val repository =
        DbNewsRepository(NewsDb.getInstance(NewsApplication.appHelper.getContext()))

    val categoryList = MutableLiveData<List<NewsTopCategory>>()
    val categoryMedias = MutableLiveData<List<NewsMedia>>()
    val scrollTo = MutableLiveData<Boolean>()

    fun loadCategories() {
        viewModelScope.launch(Dispatchers.IO) {
            categoryList.postValue(categoryRepository.getNewsMediaCategoryTopList(false))
        }
    }

    fun getCategoryMedias(categoryTopId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            categoryMedias.postValue(repository.db.newsMediaDao().getNewsMediaByPage(categoryTopId))
        }
    }

    /** from travels in the FollowEvent; scrollTo is posted once the change went through. */
    fun followOrUnfollow(mediaId: Int, followState: Int, from: Int) {
        viewModelScope.toggleMediaFollow(repository, mediaId, followState, from) { scrollTo.postValue(true) }
    }
}
