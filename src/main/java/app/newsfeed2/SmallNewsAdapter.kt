/*
 * Shows a list of small news items with separators, built on ListAdapter, so submitted lists are
 * diffed in the background and updated by item. Items get a ReadNewsViewHolder that receives both
 * action callbacks. Separators get an EmptyViewHolder that is never bound. onViewRecycled releases
 * a news holder's images when RecyclerView reuses it.
 */
package app.newsfeed2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import holder.EmptyViewHolder
import holder.ReadNewsViewHolder
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.SmallNews
import ui.binding.ItemVideoBinding
import ui.binding.ViewPairBinding

class SmallNewsAdapter(
    val context: FragmentActivity,
    val onPrimaryAction: (View, Any, Int) -> Unit,
    val onSecondaryAction: (View, Any, Int) -> Unit
) : ListAdapter<SmallNews, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Kept in the companion object because the superclass constructor call needs the callback
         * before an adapter instance exists.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<SmallNews> = SmallNewsDiffCallback()
    }

    class SmallNewsDiffCallback : DiffUtil.ItemCallback<SmallNews>() {
        override fun areItemsTheSame(oldItem: SmallNews, newItem: SmallNews): Boolean {
            // Identity is plain equality, so an item that compares unequal to its old version is
            // treated as removed and reinserted rather than changed.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: SmallNews, newItem: SmallNews): Boolean {
            // News items compare through getContentSame and separators compare by desc text. Any
            // other pairing, such as a separator against an item, falls back to equality.
            return if (oldItem is SmallNews.Item && newItem is SmallNews.Item) {
                oldItem.news.getContentSame(newItem.news)
            } else if (oldItem is SmallNews.Separator && newItem is SmallNews.Separator) {
                oldItem.desc == newItem.desc
            } else {
                oldItem == newItem
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SmallNews.Item -> R.layout.item_video
            is SmallNews.Separator -> R.layout.item_separator
            // A null item maps to type 0. onCreateViewHolder builds an EmptyViewHolder for it, as
            // it does for every type other than item_video.
            null -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val news = getItem(position)
        // Only news items are bound. Separator and null rows keep their static layout.
        if (news is SmallNews.Item) {
            (holder as ReadNewsViewHolder).bind(
                news.news,
                news.showLine,
                true
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == R.layout.item_video) return ReadNewsViewHolder(
            context,
            ItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent),
            onPrimaryAction,
            onSecondaryAction
        )
        else return EmptyViewHolder(
            ViewPairBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Images are released when the row is recycled, so the next news bound into this holder
        // starts clean.
        if (holder is ReadNewsViewHolder) holder.releaseImages()
    }
}
