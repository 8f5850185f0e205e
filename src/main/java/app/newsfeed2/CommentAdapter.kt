/*
 * Shows a flat list of comment rows in a RecyclerView, using each layout resource ID as a view
 * type. getItemViewType picks the row kind from the CommentModel subclass, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder fills it from the same position in items. Every
 * holder gets onAction, so clicks are reported through that one callback. Callers fill items
 * directly and must send the change notifications themselves, because the adapter never calls
 * notify.
 */
package app.newsfeed2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentFooterViewHolder
import app.comment.CommentItemViewHolder
import app.comment.SubCommentActionListener
import app.comment.SubCommentViewHolder
import app.news.util.setThrottledClickListener
import app.startup.ImageLoader
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.CommentModel
import ui.binding.CardMetaBinding
import ui.binding.ItemEmptyBinding
import ui.binding.ItemReplyBinding

class CommentAdapter(
    val onAction: (View, Any, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned and mutated by the caller; changing it without a matching notify call leaves
     * RecyclerView's cached count and view types stale.
     */
    val items: ArrayList<CommentModel> = ArrayList()

    override fun getItemViewType(position: Int): Int {
        // Any model that is neither CommentMain nor CommentNoMoreHint falls to item_reply. For
        // example, a CommentMoreHint gets an item_reply holder, but onBindViewHolder then skips it
        // because it is not a CommentSecondary.
        return when (items[position]) {
            is CommentModel.CommentMain -> R.layout.item_comment
            is CommentModel.CommentNoMoreHint -> R.layout.item_empty
            else -> R.layout.item_reply
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The view type is recomputed rather than read from the holder, so the cast in each branch
        // relies on onCreateViewHolder having built the holder for that same type.
        when (getItemViewType(position)) {
            R.layout.item_comment -> {
                holder as SubCommentViewHolder
                if (item is CommentModel.CommentMain) {
                    val comment = item.comment
                    if (comment.hasAvatar()) {
                        // Clearing the background removes the orange fill that the login branch
                        // may have left on a recycled view.
                        holder.binding.avatarImage.setBackgroundResource(0)
                        ImageLoader.with(NewsApplication.context)
                            .load(comment.avatar)
                            .placeholder(R.drawable.default_avatar_ic)
                            .into(holder.binding.avatarImage)
                    } else if (comment.isLogin()) {
                        // With no avatar URL, a signed-in user gets a plain orange square with no
                        // image, and the name-derived text is placed in dateText.
                        holder.binding.avatarImage.setImageDrawable(null)
                        holder.binding.avatarImage.setBackgroundColor(
                            ContextCompat.getColor(
                                holder.binding.root.context,
                                R.color.orange_400
                            )
                        )
                        if (comment.hasUserName()) {
                            holder.binding.dateText.setText(comment.getNameAsAvatar())
                        }
                    } else {
                        // Anonymous commenters get the fixed anonymity drawable, and any leftover
                        // background colour is cleared first.
                        holder.binding.avatarImage.setBackgroundResource(0)
                        holder.binding.avatarImage.setImageResource(R.drawable.anonymity_avatar_ic)
                    }
                    holder.binding.nameText.setText(comment.userName)
                    holder.binding.timeText.setText(
                        com.facebook.internal.g_2.g(
                            holder.binding.root.context,
                            comment.createTime
                        )
                    )
                    holder.binding.badgeText.setText(comment.content)
                    // The listener is rebuilt on every bind, so a recycled row always reports the
                    // comment it currently shows.
                    holder.binding.root.setThrottledClickListener(
                        SubCommentActionListener(holder, comment)
                    )
                    // Only the last row shows the spacer. For example, with 4 items, position 3 is
                    // VISIBLE and positions 0–2 are GONE. Both states are set explicitly because
                    // holders are reused across positions.
                    if (position == items.size - 1) {
                        holder.binding.spacer.visibility = View.VISIBLE
                    } else {
                        holder.binding.spacer.visibility = View.GONE
                    }
                }
            }
            R.layout.item_empty -> {
                holder as CommentFooterViewHolder
                if (item is CommentModel.CommentNoMoreHint) {
                    holder.bind(item.hint)
                }
            }
            R.layout.item_reply -> {
                holder as CommentItemViewHolder
                if (item is CommentModel.CommentSecondary) {
                    holder.bind(item.comment, true)
                    // Uses the same last-row spacer rule as the main comment rows.
                    if (position == items.size - 1) {
                        holder.binding.spacer.visibility = View.VISIBLE
                    } else {
                        holder.binding.spacer.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        itemType: Int
    ): RecyclerView.ViewHolder {
        // The view type is only a key. item_comment actually inflates card_comment_item, not
        // item_comment.
        return when (itemType) {
            R.layout.item_empty -> CommentFooterViewHolder(
                ItemEmptyBinding.inflate(LayoutInflater.from(parent.context), parent),
                onAction
            )
            R.layout.item_comment -> {
                SubCommentViewHolder(
                    CardMetaBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.card_comment_item, parent, false)
                    ),
                    onAction
                )
            }
            else -> CommentItemViewHolder(
                ItemReplyBinding.inflate(LayoutInflater.from(parent.context), parent),
                onAction
            )
        }
    }

    override fun getItemCount(): Int = items.size
}
