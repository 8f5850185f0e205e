/*
 * Stops the refresh spinner on every recommended-media update, then, if the empty-state layout is
 * bound, replaces its adapter's contents and rebinds all rows.
 */
package follow

import androidx.lifecycle.Observer
import com.telrenia.android.localnews.model.NewsMedia
import ui.binding.FragmentFollowBinding
import ui.binding.LinearListBinding
import app.newsfeed2.NewsMediaAdapter

class MediaListObserver(private val fragment: FollowFragment) :
	Observer<List<NewsMedia>> {
	override fun onChanged(mediaList: List<NewsMedia>) {
		(fragment.binding as FragmentFollowBinding?)?.refreshLayout?.isRefreshing = false

		(fragment.emptyStateBinding as LinearListBinding?)?.run {
			// The cast throws unless that list's adapter is a NewsMediaAdapter.
			val adapter = list.adapter as NewsMediaAdapter
			adapter.newsMedias.clear()
			adapter.newsMedias.addAll(mediaList)
			adapter.notifyDataSetChanged()
		}
	}
}
