/*
 * Click handler that passes the clicked view to the NewsHotCommentView's clickListener, if one is
 * set.
 */
package app.news.view

import android.view.View
import com.telrenia.android.localnews.widget.NewsHotCommentView

class HotCommentClickAction(val newsHotCommentView: NewsHotCommentView) : (View) -> Unit {
    override fun invoke(it: View) {
        newsHotCommentView.clickListener?.invoke(it)
    }
}
