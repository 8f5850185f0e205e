/*
 * Reports a click through a SubCommentViewHolder's callback with code 19, as comment rows do.
 */
package app.comment

import android.view.View
import com.telrenia.android.localnews.network.rsp.comment.Comment

class SubCommentActionListener(val holder: SubCommentViewHolder, val comment: Comment) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickListener(view, comment, 19)
    }
}
