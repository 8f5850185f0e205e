/*
 * Puts one FollowMediaItem holding the event's media list at the top of the feed and drops any
 * earlier one; a size-0 event changes nothing.
 */
package follow

import com.telrenia.android.localnews.core.eventbus.MediaTaskOverEvent
import com.telrenia.android.localnews.model.NewsModel

internal fun FollowFragment.applyMediaTaskOver(event: MediaTaskOverEvent) {
    if (event.size == 0) {
        return
    }
    val headItem =
        NewsModel.FollowMediaItem(ArrayList(), event.size)
    headItem.medias = event.list
    val list = ArrayList<NewsModel>()
    list.add(0, headItem)
    adapter.currentList.map {
        if (it !is NewsModel.FollowMediaItem) {
            list.add(it)
        }
        return@map
    }
    adapter.submitList(list)
}
