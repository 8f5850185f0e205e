/*
 * Submits a copy of the feed without any news item whose id equals the event's newsId; all other
 * rows keep their order.
 */
package follow

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel

internal fun FollowFragment.applyNoInterested(event: NoInterestedEvent) {
    val list = ArrayList<NewsModel>()
    adapter.currentList.map {
        when (it) {
            is NewsModel.CommonNewsItem -> {
                if (event.newsId != it.news.newsId) {
                    list.add(it)
                }
            }
            else -> {
                list.add(it)
            }
        }
        return@map
    }
    adapter.submitList(list)
}
