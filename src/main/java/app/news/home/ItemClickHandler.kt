/*
 * Click callback for the headlines list that picks an action from the index the row passes. Rapid
 * repeat clicks are dropped first, then the index selects following a media, opening a news,
 * opening a media page or opening comments; unknown indexes do nothing.
 */
package app.news.home

import android.view.View
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import newsdetail.NewsDetailNavigator
import app.news.util.isRapidRepeat

class ItemClickHandler(
    private val fragment: HeadlinesFragment
) : (View, Any?, Int) -> Unit {
    override fun invoke(view: View, any: Any?, index: Int) {
        if (isRapidRepeat()) {
            return
        }
        when (index) {
            1 -> {
                if (any is News) {
                    // Passes the current followed state so the view model can switch it.
                    fragment.viewModel.markMediaFollow(
                        any.mediaId, any.followed, 8
                    )
                }
            }

            // Expects any to be a News; the cast is not checked as in the other branches.
            0 -> {
                (any as News).also {
                    // The news is marked read before the host check, so it counts as read even
                    // when no detail screen opens.
                    it.isRead = 1
                    if (fragment.activity !is MainActivity) return@also
                    // Carries the fragment's page index and the view model's latest create time to
                    // the detail screen.
                    val loadParamBean =
                        LoadParamBean("", fragment.pageIndex, fragment.viewModel.maxCreateTime)
                    NewsDetailNavigator.openNewsWithDefaults(
                        fragment.requireActivity(), it, loadParamBean, 4
                    )
                }
            }

            // Opens the media page from the media fields held on a News.
            9 -> {
                if (any is News) {
                    MediaDetailActivity.start(
                        fragment.requireActivity(),
                        any.mediaId,
                        any.mediaName,
                        any.mediaIconUrl,
                        any.mediaHomeUrl
                    )
                }
            }

            // Same screen as index 9, but built from a NewsMedia, whose icon and home fields have
            // different names.
            5 -> {
                if (any is NewsMedia) {
                    MediaDetailActivity.start(
                        fragment.requireActivity(),
                        any.mediaId,
                        any.mediaName,
                        any.iconUrl,
                        any.homeUrl
                    )
                }
            }

            // Opens the comment list for this news id.
            23 -> {
                if (any is News) {
                    CommentListActivity.start(
                        fragment.requireActivity(),
                        any.newsId,
                        false
                    )
                }
            }

            else -> {}
        }
    }

}
