package home.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.news.db.DbNewsRepository
import app.prefs.MMKVNewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.network.req.FollowMediaReq
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zd.ApiServiceHolder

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

    /**
     * followState is the media's current state: 0 follows it, anything else unfollows it.
     * from travels in the FollowEvent so the sending screen can skip its own event.
     */
    fun followOrUnfollow(mediaId: Int, followState: Int, from: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val follow = if (followState == 0) 1 else 0
            ApiServiceHolder.collectRequest(
                ApiServiceHolder.requestFlow {
                    if (follow == 1) followMedia(FollowMediaReq(mediaId)) else unfollowMedia(FollowMediaReq(mediaId))
                }
            ) {
                repository.markMediaFollowState(mediaId, follow)
                scrollTo.postValue(true)
                EventBusHolder.get().post(
                    FollowEvent::class.java.name,
                    FollowEvent(mediaId, follow == 1, from)
                )
            }
        }
    }
}
