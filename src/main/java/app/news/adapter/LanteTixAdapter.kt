/*
 * Displays a list of LanteTix entries, news items and separators, through ListAdapter, so updates
 * come from submitting new lists and DiffUtil works out which rows changed. Each entry's layout id
 * serves as its view type. News items inflate ItemVideoBinding into a FavorViewHolder wired to the
 * click and long-click callbacks, and every other type gets an EmptyViewHolder. Binding fills a
 * news row's title, source name, publish time, title color, icon and content-type views and
 * attaches its handlers. Separator rows receive no binding, and recycled holders of type
 * RecommendNewsViewHolder are unbound.
 */
package app.news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.detail.RecommendNewsViewHolder
import app.news.util.bindContentTypeVisibility
import app.news.util.setThrottledClickListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.LanteTix
import ui.binding.ItemVideoBinding
import ui.binding.ViewPairBinding
import holder.EmptyViewHolder
import holder.FavorItemClick
import holder.FavorItemLongClickListener
import holder.FavorSourceClick
import holder.FavorViewHolder

class LanteTixAdapter(
    private val context: Context,
    private val onItemClick: (View, Any, Int) -> Unit,
    private val onItemLongClick: (View, Any, Int) -> Unit,
) :
    ListAdapter<LanteTix, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Lives in the companion object, so one stateless callback is shared by every adapter
         * instance.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<LanteTix>() {
            // Identity is plain equality, so areContentsTheSame is only consulted for pairs that
            // already compare equal.
            override fun areItemsTheSame(oldItem: LanteTix, newItem: LanteTix): Boolean =
                oldItem == newItem

            // News items compare through getContentSame and separators by desc; a mixed pair falls
            // back to equality.
            override fun areContentsTheSame(oldItem: LanteTix, newItem: LanteTix): Boolean {
                return when {
                    oldItem is LanteTix.Item && newItem is LanteTix.Item -> {
                        oldItem.news.getContentSame(newItem.news)
                    }
                    oldItem is LanteTix.Separator && newItem is LanteTix.Separator -> {
                        oldItem.desc == newItem.desc
                    }
                    else -> oldItem == newItem
                }
            }
        }
    }

    /**
     * Layout ids double as view types; a null item maps to 0, which onCreateViewHolder handles
     * like a separator.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is LanteTix.Item -> {
                R.layout.item_video
            }
            is LanteTix.Separator -> {
                R.layout.view_pair
            }
            null -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is LanteTix.Item -> {
                val holder = holder as FavorViewHolder
                val news = item.news
                holder.binding.title.text = news.title
                holder.binding.duration.text = news.mediaName
                holder.binding.subtitle.text = news.getPublish(holder.context)
                val currentNews = item.news
                holder.binding.subtitle.text = currentNews.getPublish(holder.context)
                // Read items use a different title color
                if (currentNews.isRead == 1) {
                    holder.binding.title.setTextColor(
                        ContextCompat.getColor(holder.context, R.color.text_secondary_grey)
                    )
                } else {
                    holder.binding.title.setTextColor(
                        ContextCompat.getColor(holder.context, R.color.text_primary_dark)
                    )
                }
                // The placeholder stays in the thumbnail until mediaIconUrl loads.
                holder.requestManager.load(news.mediaIconUrl)
                    .placeholder(R.drawable.ic_placeholder_icon)
                    .into(holder.binding.thumbnail)
                // Content-type visibility is left to the shared helper, which also receives the
                // holder's onFailLoadImage.
                bindContentTypeVisibility(news, holder.binding, holder.onFailLoadImage)
                // Root and thumbnail taps use setThrottledClickListener, while the long press uses
                // the plain listener. Each handler captures the item and the position at bind
                // time.
                holder.binding.root.setThrottledClickListener(
                    FavorItemClick(item, position, holder)
                )
                holder.binding.root.setOnLongClickListener(
                    FavorItemLongClickListener(item, position, holder)
                )
                holder.binding.thumbnail.setThrottledClickListener(
                    FavorSourceClick(item, position, holder)
                )
            }
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only the item_video type gets a FavorViewHolder; view_pair and the 0 type used for null
        // both get an EmptyViewHolder.
        return if (viewType == R.layout.item_video) {
            val binding = ItemVideoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
            FavorViewHolder(context, binding, onItemClick, onItemLongClick)
        } else {
            val binding = ViewPairBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
            EmptyViewHolder(binding)
        }
    }

    /**
     * Base recycling runs first, and the extra unbind applies only when the holder is a
     * RecommendNewsViewHolder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is RecommendNewsViewHolder) {
            holder.unbindViews()
        }
    }
}
