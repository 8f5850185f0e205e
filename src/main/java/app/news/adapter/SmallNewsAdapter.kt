/*
 * Displays SmallNews entries through ListAdapter, so submitted lists are diffed into row changes,
 * with item_video_small marking news rows and view_pair marking separators. News rows use a
 * ReadNewsViewHolder built from an ItemVideoBinding plus the activity and both callbacks, and that
 * holder's bind method does all the filling. Separator and null-type rows get an EmptyViewHolder
 * and no binding. Recycled ReadNewsViewHolders release their images.
 */
package app.news.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.SmallNews
import ui.binding.ItemVideoBinding
import ui.binding.ViewPairBinding
import holder.EmptyViewHolder
import holder.ReadNewsViewHolder

class SmallNewsAdapter(
    private val activity: FragmentActivity,
    private val onItemClick: (View, Any, Int) -> Unit,
    private val onItemLongClick: (View, Any, Int) -> Unit,
) :
    ListAdapter<SmallNews, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * News items compare through getContentSame, separators by desc and other pairs by
         * equality. Contents are checked only once areItemsTheSame, itself plain equality, has
         * matched.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<SmallNews>() {
            override fun areItemsTheSame(oldItem: SmallNews, newItem: SmallNews): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: SmallNews, newItem: SmallNews): Boolean {
                return when {
                    oldItem is SmallNews.Item && newItem is SmallNews.Item -> {
                        oldItem.news.getContentSame(newItem.news)
                    }
                    oldItem is SmallNews.Separator && newItem is SmallNews.Separator -> {
                        oldItem.desc == newItem.desc
                    }
                    else -> oldItem == newItem
                }
            }
        }
    }

    /**
     * The 0 returned for a null item falls to the else branch of onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SmallNews.Item -> {
                R.layout.item_video_small
            }
            is SmallNews.Separator -> {
                R.layout.view_pair
            }
            null -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is SmallNews.Item -> {
                // The cast relies on onCreateViewHolder giving item_video_small a
                // ReadNewsViewHolder.
                holder as ReadNewsViewHolder
                // The holder fills the whole row, taking the item's showLine flag and a fixed
                // false.
                holder.bind(item.news, item.showLine, false)
            }
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The item_video_small holder inflates ItemVideoBinding, and any other type gets an
        // EmptyViewHolder.
        return if (viewType == R.layout.item_video_small) {
            val binding = ItemVideoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
            ReadNewsViewHolder(
                activity,
                binding,
                onItemClick,
                onItemLongClick
            )
        } else {
            val binding = ViewPairBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
            EmptyViewHolder(binding)
        }
    }
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // releaseImages runs after base recycling, so a pooled row's images are released before it
        // is reused.
        if (holder is ReadNewsViewHolder){
            holder.releaseImages()
        }
    }
}
