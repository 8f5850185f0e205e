/*
 * Shows a comment thread in a RecyclerView: main comments, replies, a "more replies" row and an
 * end hint. Each CommentModel subclass maps to a layout resource ID used as the view type.
 * onCreateViewHolder builds the matching holder with onAction, and onBindViewHolder fills it and
 * attaches the click listeners. setComments replaces the whole list and redraws everything; there
 * are no per-item diffs or animations.
 */
package app.newsfeed2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentLikeListener
import app.comment.CommentFooterViewHolder
import app.comment.CommentItemViewHolder
import app.comment.CommentMenuListener
import app.comment.CommentActionListener
import app.comment.CommentViewHolder
import app.comment.ReplyActionListener
import app.comment.ReplyViewHolder
import app.news.util.setThrottledClickListener
import app.startup.ImageLoader
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.CommentModel
import ui.binding.CommentItemBinding
import ui.binding.ItemEmptyBinding
import ui.binding.ItemReplyBinding
import ui.binding.SimpleTextBinding

class NestedCommentAdapter(
    val onAction: (View, Any, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: ArrayList<CommentModel> = ArrayList()

    /**
     * Replaces the list wholesale. An empty list clears the view, and notifyDataSetChanged forces
     * every visible row to rebind.
     */
    fun setComments(list: List<CommentModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it compiles only because these four cases cover every
        // CommentModel. Adding a subclass will fail here until it is mapped.
        return when (items[position]) {
            is CommentModel.CommentMain -> R.layout.item_comment
            is CommentModel.CommentSecondary -> R.layout.item_reply
            is CommentModel.CommentNoMoreHint -> R.layout.item_empty
            is CommentModel.CommentMoreHint -> R.layout.item_more
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The view type is recomputed from the item, so each cast below depends on
        // onCreateViewHolder having created the holder for that same type.
        when (getItemViewType(position)) {
            R.layout.item_comment -> {
                holder as CommentViewHolder
                if (item is CommentModel.CommentMain) {
                    val comment = item.comment
                    if (comment.hasAvatar()) {
                        // Clears any orange fill left on a recycled view by the signed-in branch
                        // before the image loads.
                        holder.binding.avatarImage.setBackgroundResource(0)
                        ImageLoader.with(NewsApplication.context)
                            .load(comment.avatar)
                            .placeholder(R.drawable.default_avatar_ic)
                            .into(holder.binding.avatarImage)
                    } else if (comment.isLogin()) {
                        // A signed-in user with no avatar URL is shown as an orange square with
                        // text laid over it.
                        holder.binding.avatarImage.setImageDrawable(null)
                        holder.binding.avatarImage.setBackgroundColor(
                            ContextCompat.getColor(
                                holder.binding.root.context,
                                R.color.orange_400
                            )
                        )
                        if (comment.hasUserName()) {
                            holder.binding.avatarText.setText(comment.getNameAsAvatar())
                        } else {
                            // Clearing the text stops a recycled row from showing the previous
                            // commenter's text.
                            holder.binding.avatarText.setText("")
                        }
                    } else {
                        // Anonymous commenters get the fixed anonymity drawable on a cleared
                        // background.
                        holder.binding.avatarImage.setBackgroundResource(0)
                        holder.binding.avatarImage.setImageResource(R.drawable.anonymity_avatar_ic)
                    }
                    holder.binding.nameText.setText(comment.userName)
                    // The city is appended only when the commenter shares the location
                    if (comment.showLocation == 1) {
                        // For example, with showLocation 1 and city "Lyon", the time text becomes
                        // the g_2.g output followed by " · Lyon". Any other value leaves the city
                        // off.
                        holder.binding.time.setText(
                            com.facebook.internal.g_2.g(
                                holder.binding.root.context,
                                comment.createTime
                            ) + " \u00b7 " + comment.city
                        )
                    } else {
                        holder.binding.time.setText(
                            com.facebook.internal.g_2.g(
                                holder.binding.root.context,
                                comment.createTime
                            )
                        )
                    }
                    // The like view gets the comment data and two listeners, one for its comment
                    // action and one for its menu. A tap anywhere else on the row goes to
                    // CommentLikeListener.
                    holder.binding.likeView.setData(comment)
                    holder.binding.likeView.onActionComment = CommentActionListener(holder, comment)
                    holder.binding.likeView.onActionMenu = CommentMenuListener(holder, comment)
                    holder.binding.root.setThrottledClickListener(
                        CommentLikeListener(holder, comment)
                    )
                }
            }
            R.layout.item_reply -> {
                holder as CommentItemViewHolder
                if (item is CommentModel.CommentSecondary) {
                    // The false flag is the only difference from CommentAdapter's reply binding,
                    // which passes true.
                    holder.bind(item.comment, false)
                }
            }
            R.layout.item_empty -> {
                holder as CommentFooterViewHolder
                if (item is CommentModel.CommentNoMoreHint) {
                    holder.bind(item.hint)
                }
            }
            R.layout.item_more -> {
                holder as ReplyViewHolder
                if (item is CommentModel.CommentMoreHint) {
                    val comment = item.comment
                    val moreText = holder.binding.textView
                    // The reply count is passed as a string format argument. For example,
                    // replyCount 12 is inserted as "12" into more_replies.
                    moreText.setText(
                        moreText.context.getString(
                            R.string.more_replies,
                            comment.replyCount.toString()
                        )
                    )
                    // Tapping the row hands the parent comment to ReplyActionListener so it can
                    // act on the remaining replies.
                    holder.binding.root.setThrottledClickListener(
                        ReplyActionListener(holder, comment)
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        itemType: Int
    ): RecyclerView.ViewHolder {
        // Each case builds the holder type that onBindViewHolder casts to for the same view type.
        return when (itemType) {
            R.layout.item_more -> ReplyViewHolder(
                SimpleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onAction
            )
            R.layout.item_empty -> CommentFooterViewHolder(
                ItemEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                ), onAction
            )
            R.layout.item_comment -> {
                CommentViewHolder(
                    CommentItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), onAction
                )
            }
            R.layout.item_reply -> CommentItemViewHolder(
                ItemReplyBinding.inflate(LayoutInflater.from(parent.context), parent),
                onAction
            )
            else -> CommentItemViewHolder(
                ItemReplyBinding.inflate(LayoutInflater.from(parent.context), parent),
                onAction
            )
        }
    }

    override fun getItemCount(): Int = items.size
}
