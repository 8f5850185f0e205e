/*
 * Toggles the holder's likeView, then reports the click with code 19, the same code
 * CommentActionListener sends.
 */
package app.comment

import android.view.View
import com.telrenia.android.localnews.network.rsp.comment.Comment

class CommentLikeListener(val holder: CommentViewHolder, val comment: Comment) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.binding.likeView.toggle()
        holder.onClickListener(view, comment, 19)
    }
}
