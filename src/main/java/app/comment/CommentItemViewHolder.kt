/*
 * Fills a reply row from a ReplyComment and sends its taps to the shared callback as (view,
 * comment, code). Code 20 comes from replyLike's comment action and from a tap on the row, which
 * toggles replyLike first. Code 22 comes from its menu action. The three handlers are reassigned
 * on every bind, so each one captures the comment currently shown.
 */
package app.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.startup.ImageLoader
import app.news.util.setThrottledClickListener
import androidx.core.content.ContextCompat
import com.facebook.internal.g_2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import ui.binding.ItemReplyBinding

class CommentItemViewHolder(val binding: ItemReplyBinding, onClickLister: (View, Any, Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    val onClickListener: (View, Any, Int) -> Unit = onClickLister

    fun bind(comment: ReplyComment, showRefer: Boolean) {
        // Avatar choice: a comment with an avatar loads it with icon_user_default as placeholder.
        // Otherwise a logged-in user gets a color_16 background, and a user who is not logged in
        // gets the icon_unlogin_avatar image.
        if (comment.hasAvatar()) {
            ImageLoader.with(
                NewsApplication.context()
            ).load(comment.avatar)
                .placeholder(R.drawable.icon_user_default)
                .into(
                    binding.avatar
                )
        } else {
            if (comment.isLogin()) {
                binding.avatar.setImageDrawable(null)
                binding.avatar.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.color_16
                    )
                )
                if (comment.hasUserName()) {
                    binding.content.text = comment.nameAsAvatar
                }
            } else {
                // Clears any background that an earlier bind left on this recycled view before the
                // not-logged-in icon is shown.
                binding.avatar.setBackgroundResource(0)
                binding.avatar.setImageResource(R.drawable.icon_unlogin_avatar)
            }
        }
        binding.name.text = comment.userName
        // With showLocation 1 the date line is g_2.g's result, then " · ", then the city; any
        // other value leaves out the city.
        if (comment.showLocation == 1) {
            binding.date.text =
                g_2.g(binding.root.context, comment.createTime) + " · " + comment.city
        } else {
            binding.date.text =
                g_2.g(binding.root.context, comment.createTime)
        }
        if (showRefer && comment.referContent.isNotEmpty()) {
            binding.action.text = comment.referContent
            binding.action.visibility = View.VISIBLE
        } else {
            // The row is cleared and hidden rather than left as it was, so a recycled row shows no
            // earlier referContent.
            binding.action.text = ""
            binding.action.visibility = View.GONE
        }

        binding.replyLike.setData(comment)
        binding.replyLike.onActionComment = {
            onClickListener(it, comment, 20)
        }
        binding.replyLike.onActionMenu = {
            onClickListener(it, comment, 22)
        }
        binding.root.setThrottledClickListener {
            binding.replyLike.toggle()
            onClickListener(it, comment, 20)
        }
    }

    companion object {
        val viewType = 0
    }
}
