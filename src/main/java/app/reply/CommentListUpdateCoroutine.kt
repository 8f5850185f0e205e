/*
 * Merges a loaded page of comments into the activity's list. Page 1 replaces the adapter contents
 * and later pages are appended. A no-more hint is added after the last page. The activity's page
 * number then becomes the returned one.
 */
package app.reply

import app.newsfeed2.NestedCommentAdapter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.ui.comment.CommentListActivity

fun updateCommentList(activity: CommentListActivity, result: Pair<Int, MutableList<CommentModel>>) {
    // More pages remain while the returned page differs from the current one.
    activity.hasMorePages = activity.pageNo != result.first
    val comments = result.second
    // For example, with pageNo 3 and a returned page of 3 there are no more pages, so a non-empty
    // list gets the hint and an empty list gets none.
    if (comments.isNotEmpty() && !activity.hasMorePages) {
        val no_more = activity.getString(R.string.App_Comment_No_More)
        comments.add(CommentModel.CommentNoMoreHint(no_more))
    }
    // pageNo still holds the value from before this result, because it is only updated at the end.
    if (activity.pageNo == 1) {
        activity.commentAdapter.setComments(comments)
    } else {
        val adapter: NestedCommentAdapter = activity.commentAdapter
        adapter.items.addAll(comments)
        adapter.notifyDataSetChanged()
    }
    activity.pageNo = result.first

    activity.updateEmptyState()
}
