package ui.observers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.news.media.MediaFollowRefreshTask
import com.telrenia.android.localnews.model.FollowedMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.home.FollowViewModel

/**
 * The media the user follows, for FollowedMediaActivity. Following and unfollowing go through
 * FollowViewModel; loadFollowedMedia refreshes the followed list from the server and posts the
 * stored list, most recent first.
 */
class FollowedMediaViewModel : FollowViewModel() {

    val followedMediaList = MutableLiveData<List<FollowedMedia>>()

    fun loadFollowedMedia() {
        MediaFollowRefreshTask.run(object : MediaFollowRefreshTask.OverListener {
            override fun onFinish() {
                viewModelScope.launch(Dispatchers.IO) {
                    val medias = repository.getFollowedMediaByTime()
                    followedMediaList.postValue(medias.map { FollowedMedia.MediaItem(it) })
                }
            }
        })
    }
}
