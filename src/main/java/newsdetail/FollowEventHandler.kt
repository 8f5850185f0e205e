/*
 * When the event's mediaId matches the fragment's current news, stores the follow state in
 * followed as 1 or 0 and tells the adapter to refresh for that news.
 */
package newsdetail

import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.core.eventbus.FollowEvent

class FollowEventHandler(private val viewHolderRef: BaseNewsDetailFragment<ViewBinding>) {
    operator fun invoke(event: FollowEvent) {
        val currentNews = viewHolderRef.currentNews
        if (currentNews != null && currentNews.mediaId == event.mediaId) {
            currentNews.followed = if (event.isFollow) 1 else 0
            viewHolderRef.adapter?.onFollowChanged(currentNews)
        }
    }
}
