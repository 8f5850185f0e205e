/*
 * The fragment's adapter calls this function object with a view, an item and an integer type code.
 * Repeated taps in quick succession are dropped. Otherwise the code chooses the action: open
 * media, discovery, followed-media, news or comment screens, ask the view model to follow or
 * unfollow, or remove the hint header. Type codes without a branch do nothing.
 */
package follow

import android.view.View
import app.news.util.isRapidRepeat
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import com.telrenia.android.localnews.core.eventbus.SwitchNewTabEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import newsdetail.NewsDetailNavigator

internal class FollowClickHandler(private val fragment: FollowFragment) :
    (View, Any, Int) -> Unit {

    override fun invoke(view: View, any: Any, type: Int) {
        // A local extension lets the body use the fragment's requireActivity, viewModel, adapter
        // and page directly.
        fun FollowFragment.onClick(any: Any, type: Int) {
            // When isRapidRepeat() returns true, no branch runs.
            if (isRapidRepeat()) {
                return
            }
            when (type) {
                // media of a news item
                9 -> {
                    if (any is News) {
                        val mediaData = any
                        MediaDetailActivity.start(
                            requireActivity(),
                            mediaData.mediaId,
                            mediaData.mediaName,
                            mediaData.mediaIconUrl,
                            mediaData.mediaHomeUrl
                        )
                    }
                }
                // media in the discovery list
                5 -> {
                    // Discovery entries are NewsMedia, whose icon and home fields have different
                    // names from those on News.
                    if (any is NewsMedia) {
                        val dismedias = any
                        MediaDetailActivity.start(
                            requireActivity(),
                            dismedias.mediaId,
                            dismedias.mediaName,
                            dismedias.iconUrl,
                            dismedias.homeUrl
                        )
                    }
                }
                // open media discovery
                7, 12 ->{
                    // Codes 7 and 12 share this branch, which passes the nullable activity rather
                    // than requireActivity().
                    DiscoveryMediaActivity.launch(this.activity)
                }
                // open followed media
                14 ->{
                    FollowedMediaActivity.launcher.start(requireActivity(),
                        "Following")
                }
                // follow or unfollow a media
                1 -> {
                    if (any is News) {
                        val mediaData = any
                        // Sends the media id and the item's current followed flag as stored on the
                        // News object.
                        viewModel.markMediaFollow(mediaData.mediaId, mediaData.followed, 1)
                    }
                }
                // open a news item
                0 -> {
                    // This branch casts without checking, so a non-News argument throws
                    // ClassCastException.
                    val news = any as News
                    // Sets the read flag on the shared News object in place, before navigation.
                    news.isRead = 1
                    // Navigation happens only when the host is MainActivity; in any other host
                    // only the read flag changes.
                    if (activity is MainActivity) {
                        // The load parameters carry the fragment's current page.
                        val loadBean = LoadParamBean("", this.page, 0L)
                        NewsDetailNavigator.openNewsWithDefaults(requireActivity(), news, loadBean, 4)
                    }
                }
                // open comments
                23 -> {
                    if (any is News) {
                        val commentNum = any
                        CommentListActivity.start(requireActivity(), commentNum.newsId, false)
                    }
                }
                // dismiss the hint header
                10 ->{
                    // Posts the event keyed by its class name; the safe call means nothing is
                    // posted when get() returns null.
                    EventBusHolder.get()?.post(SwitchNewTabEvent::class.java.name, SwitchNewTabEvent())
                    val offset = 0
                    // Skips the list edit when the fragment is not attached.
                    if (isAdded) {
                        try {
                            // currentList is read-only, so a mutable copy is edited and submitted
                            // so the adapter can compute the removal.
                            val list = adapter.currentList.toMutableList()
                            // With an empty list, list[0] throws IndexOutOfBoundsException, which
                            // the catch below prints.
                            if(list[0] is NewsModel.HintHeadItem){
                                list.removeAt(offset)
                                adapter.submitList(list)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        fragment.onClick(any, type)
        return
    }
}
