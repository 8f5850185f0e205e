/*
 * Handles taps on the list: a position of -1 closes the screen, and any other position opens the
 * tapped News item in the detail screen. Taps that isRapidRepeat() reports as repeats are dropped.
 * Before navigating, the item may be deleted from the store, depending on a stored setting, and is
 * marked read.
 */
package app.selberel

import android.view.View
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.news.offline.SelbeRelActivity
import com.tencent.mmkv.MMKV
import newsdetail.NewsDetailNavigator
import app.news.util.isRapidRepeat

class SelbeRelClickHandler(private val activity: SelbeRelActivity) : (View, Any, Int) -> Unit {
    override fun invoke(view: View, any: Any, position: Int) {
        if (!isRapidRepeat()) {
            // The position argument doubles as an action code; -1 is the close action.
            val id = position
            id.let {
                when (it) {
                    -1 -> {
                        activity.finish()
                    }
                    -1 -> {
                        if (any is News) {
                            CommentListActivity.start(activity, any.newsId, false)
                        }
                    }
                    else -> {
                        if (any is News) {
                            val autoDel = try {
                                MMKV.l().b("auto_del_after_read_key", true)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // If reading the setting throws, the news is kept.
                                false
                            }
                            if (autoDel == true) {
                                activity.viewModel.deleteNews(any.newsId)
                            }
                            // Set before navigating so the detail screen receives the item already
                            // marked read.
                            any.isRead = 1
                            NewsDetailNavigator.openNewsDetail(activity, any, null, null)
                        }
                    }
                }
            }
        }
    }
}
