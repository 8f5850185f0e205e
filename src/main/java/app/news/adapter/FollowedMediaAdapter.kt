/*
 * Shows a followed-media list in one RecyclerView, mixing category header rows with media rows,
 * and uses each row's layout resource id as its view type. getItemViewType picks the type from the
 * FollowedMedia subtype at a position. onCreateViewHolder then builds a text-row holder for
 * headers or a NewsMediaViewHolder for media, and the two-argument onBindViewHolder fills it. The
 * payload overload lets a partial update rerun only a media row's bindMedia, without redoing its
 * name, icon and listeners. Every bind reads the shared items list, whose size is also the item
 * count.
 */
package app.news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.newsfeed.ClickHandler
import app.newsfeed.ItemViewHolder
import app.newsfeed.MediaClickListener
import app.newsfeed.NewsMediaViewHolder
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.FollowedMedia
import com.telrenia.android.localnews.model.NewsMedia
import ui.binding.ImageTextsBinding
import ui.binding.TextRowBinding

/**
 * Plain adapter over items. Nothing here issues notify calls, so code that replaces or edits
 * items must call them itself.
 */
class FollowedMediaAdapter(
    private val context: Context,
    private val onMediaClick: (View, NewsMedia, Int) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Indexed directly by position in every bind, so its size and order must match what the
     * RecyclerView was last told.
     */
    var items = ArrayList<FollowedMedia>()

    /**
     * Returns a layout resource id rather than a small constant; onCreateViewHolder switches on
     * the same ids, so the two mappings must stay in step.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is FollowedMedia.MediaItem -> {
                R.layout.item_followed_media_item
            }
            is FollowedMedia.MediaCategory -> {
                R.layout.item_followed_medias_item
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind, which the base class routes to the
        // two-argument onBindViewHolder below.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // With payloads present, a media row only reruns bindMedia and keeps the name, icon
            // and listeners from its last full bind; the payload contents are never inspected.
            when (getItemViewType(position)) {
                R.layout.item_followed_media_item -> {
                    holder as NewsMediaViewHolder
                    holder.bindMedia((items[position] as FollowedMedia.MediaItem).newsMedia)
                }
                else -> {
                    // Category rows have no partial form, so they fall back to a full rebind.
                    super.onBindViewHolder(holder, position, payloads)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_followed_medias_item -> {
                val binding = TextRowBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                ItemViewHolder(binding)
            }
            R.layout.item_followed_media_item -> {
                val viewBinding = ImageTextsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // The media holder keeps the context and click callback given here; binding only
                // supplies the data.
                NewsMediaViewHolder(context, viewBinding, onMediaClick)
            }
            else -> {
                // Any view type other than the two layout ids also gets a text-row holder, so an
                // unexpected type still inflates a view.
                val binding = TextRowBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                ItemViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.item_followed_medias_item -> {
                holder as ItemViewHolder
                val item = items[position]
                // The type check guards the field reads; if the item at this position is not a
                // category, the row keeps whatever it showed before.
                if (item is FollowedMedia.MediaCategory) {
                    val name = item.name
                    val isFirst = item.isFirst
                    holder.binding.textView.text = name
                    // Only a category flagged isFirst hides its divider; for headers A (first), B
                    // and C, only B and C show one.
                    if (isFirst) {
                        holder.binding.dividerView.visibility = View.GONE
                    } else {
                        holder.binding.dividerView.visibility = View.VISIBLE
                    }
                }
            }
            R.layout.item_followed_media_item -> {
                holder as NewsMediaViewHolder
                if (items[position] is FollowedMedia.MediaItem) {
                    val newsMedia = (items[position] as FollowedMedia.MediaItem).newsMedia
                    holder.binding.txtView.text = newsMedia.mediaName
                    // The placeholder icon shows until iconUrl loads, and centerCrop fills the
                    // image view, trimming any overflow.
                    holder.requestManager.load(newsMedia.iconUrl)
                        .centerCrop()
                        .placeholder(R.drawable.ic_placeholder_icon)
                        .into(holder.binding.imageView)
                    // Root and title get separate listeners, both reattached on every full bind so
                    // a recycled view never keeps the previous row's media.
                    holder.binding.root.setOnClickListener(
                        ClickHandler(holder, newsMedia, 0)
                    )
                    holder.binding.titleText.setOnClickListener(MediaClickListener(holder, newsMedia))
                    // bindMedia runs last here, and it is the same call the payload path makes on
                    // its own.
                    holder.bindMedia(newsMedia)
                }
            }
            else -> {
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
