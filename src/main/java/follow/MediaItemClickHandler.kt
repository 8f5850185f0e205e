/*
 * Dispatches media list actions: the follow code passes the media id, its current follow flag and
 * the constant 4 to markMediaFollow, and the icon code opens the media's detail screen. Other
 * codes and non-NewsMedia items are ignored.
 */
package follow

import android.view.View
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity

class MediaItemClickHandler(private val fragment: FollowFragment) :
	(View, Any, Int) -> Unit {
	override fun invoke(view: View, item: Any, action: Int) {
		when (action) {
			// follow
			FollowFragment.PAYLOAD_FOLLOW -> {
				if (item is NewsMedia) {
					fragment.viewModel.markMediaFollow(item.mediaId, item.follow, 4)
				}
			}
			// detail
			FollowFragment.PAYLOAD_ICON -> {
				if (item is NewsMedia) {
					MediaDetailActivity.start(
						fragment.requireActivity(),
						item.mediaId, item.mediaName, item.iconUrl, item.homeUrl
					)
				}
			}
		}
	}
}
