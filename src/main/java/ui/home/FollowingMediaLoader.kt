/*
 * Posts a preview of followed media to followMediaData: the repository list ordered by time, or
 * the running refresh task's list when that is empty. The item carries the full count but at most
 * four medias.
 */
package ui.home

import com.telrenia.android.localnews.model.NewsModel
import java.util.ArrayList
import app.news.media.MediaFollowRefreshTask
import kotlinx.coroutines.CoroutineScope

class FollowingMediaLoader(private val viewModel: NewsViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) = load()
    /**
     * Load user followed media data
     */
    suspend fun load() {
        var mediaList = viewModel.repository.getFollowedMediaByTime()
        if (mediaList.isEmpty()) {
            mediaList = MediaFollowRefreshTask.current?.mediaList ?: mediaList
        }
        val followMediaItem = NewsModel.FollowMediaItem(ArrayList(), mediaList.size)
        // Keeps indexes 0 to 3, e.g. ten followed media give four entries while the count stays
        // ten.
        followMediaItem.medias = mediaList.filterIndexed { index, _ -> index < 4 }
        viewModel.followMediaData.postValue(followMediaItem)
    }
}
