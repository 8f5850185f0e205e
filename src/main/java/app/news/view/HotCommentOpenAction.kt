/*
 * Opens CommentListActivity for the item's news id. It does so only when getHotCommentFromJson
 * returns a value and newsId is not null; otherwise the tap does nothing.
 */
package app.news.view

import android.content.Context
import android.view.View
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.widget.NewsHotCommentView

class HotCommentOpenAction(val newsHotCommentView: NewsHotCommentView, val context: Context) : (View) -> Unit {
    override fun invoke(it: View) {
        newsHotCommentView.news?.getHotCommentFromJson()?.apply {
            newsHotCommentView.news?.newsId?.let { CommentListActivity.start(context, it, false) }
        }
    }
}
