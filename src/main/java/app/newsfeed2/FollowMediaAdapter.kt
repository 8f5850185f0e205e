/*
 * Shows the followed media held in followMediaItem, followed by one extra trailing cell.
 * getItemCount returns the media count plus one. getItemViewType picks the cell type by position:
 * media positions get avatar cells, and the last cell is either an add button, when both the list
 * size and num are at most 4, or a "+N" ticker for the remaining count. onCreateViewHolder
 * inflates one layout per type, and onBindViewHolder sizes each cell to a fifth of the holder's
 * screen width before filling it. Nothing is shown until followMediaItem is assigned.
 */
package app.newsfeed2

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsModel
import com.robinhood.ticker.TickerView
import ui.binding.AvatarBinding
import ui.binding.LinearContainerBinding
import ui.binding.TickerCardBinding
import home.ui.ActionClickListener
import home.ui.FollowAddClickListener
import home.ui.FollowAddClickListener2
import home.ui.ImageCardViewHolder
import home.ui.NewsCardViewHolder
import home.ui.VideoCardViewHolder
import app.news.util.setThrottledClickListener

/**
 * The click listener is passed to the holders; for avatar and ticker cells it is cast to a type
 * that accepts a nullable item.
 */
class FollowMediaAdapter(onClickListener: (View, Any, Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val clickListener: (View, Any, Int) -> Unit
    init {
        this.clickListener = onClickListener
    }
    /**
     * Null means no items. The adapter doesn't observe this field, so callers have to notify it
     * after assigning.
     */
    var followMediaItem: NewsModel.FollowMediaItem? = null

    // 1: a followed media, 2: count of the remaining media, 3: add button
    override fun getItemViewType(position: Int): Int {
        // Without data every position is reported as an avatar, though getItemCount is then 0.
        followMediaItem ?: return 1
        // For example, 3 medias with num 3 give type 1 at positions 0 to 2 and type 3 at position
        // 3; 4 medias with num 9 give type 1 at positions 0 to 3 and type 2 at position 4.
        return if (followMediaItem!!.medias.size <= 4 && followMediaItem!!.num <= 4) {
            if (position < followMediaItem!!.medias.size) {
                1
            } else {
                3
            }
        } else {
            if (position < followMediaItem!!.medias.size) {
                1
            } else {
                2
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Id of the first required child view that is missing
        var missingId = R.id.source_name
        // Type 2 falls through to the ticker layout at the end, type 3 takes the container branch,
        // and any other type, including 1, gets the avatar layout.
        if (viewType != 2) {
            if (viewType != 3) {
                val view = com.google.android.material.datepicker.f_2.b(parent, R.layout.avatar, parent, false)
                val avatar = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.source_icon)
                if (avatar != null) {
                    val label = ViewBindings.findChildViewById<TextView>(view, R.id.source_name)
                    if (label != null) {
                        val binding = AvatarBinding(view as ConstraintLayout, avatar, label)
                        return ImageCardViewHolder(binding, clickListener as (View, Any?, Int) -> Unit)
                    }
                } else {
                    missingId = R.id.source_icon
                }
                // A missing label leaves missingId at source_name and a missing avatar sets it to
                // source_icon, so each failure is reported under its own id.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            val view = com.google.android.material.datepicker.f_2.b(parent, R.layout.linear_container, parent, false)
            // The add cell's container is looked up under the source_icon id as a LinearLayout. A
            // source_name text view must also exist, even though the binding doesn't keep it.
            val container = ViewBindings.findChildViewById<LinearLayout>(view, R.id.source_icon)
            if (container != null) {
                if (ViewBindings.findChildViewById<TextView>(view, R.id.source_name) != null) {
                    val binding = LinearContainerBinding(view as ConstraintLayout, container)
                    return NewsCardViewHolder(binding, clickListener)
                }
            } else {
                missingId = R.id.source_icon
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val view = com.google.android.material.datepicker.f_2.b(parent, R.layout.ticker_card, parent, false)
        val tickerView = ViewBindings.findChildViewById<TickerView>(view, R.id.ticker_view)
        if (tickerView != null) {
            val imageView = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.source_icon)
            if (imageView != null) {
                // The ticker cell likewise requires a source_name text view that its binding
                // doesn't keep.
                if (ViewBindings.findChildViewById<TextView>(view, R.id.source_name) != null) {
                    val binding = TickerCardBinding(view as ConstraintLayout, tickerView, imageView)
                    return VideoCardViewHolder(binding, clickListener as (View, Any?, Int) -> Unit)
                }
            } else {
                missingId = R.id.source_icon
            }
        } else {
            missingId = R.id.ticker_view
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NewsCardViewHolder) {
            val viewHolder = holder as NewsCardViewHolder
            // Each cell is a fifth of the screen width and its image is 70% of that; a width of
            // 1080 gives a 216 cell and a 151 image after truncation.
            val realWidth = viewHolder.screenWidth / 5
            val params = viewHolder.binding.root.layoutParams
            params.width = realWidth
            viewHolder.binding.root.layoutParams = params
            val imageParams = viewHolder.binding.container.layoutParams
            imageParams.width = (viewHolder.screenWidth / 5 * 0.7).toInt()
            imageParams.height = (viewHolder.screenWidth / 5 * 0.7).toInt()
            viewHolder.binding.container.layoutParams = imageParams
            // The add cell uses a throttled click listener, while the ticker and avatar cells use
            // plain ones.
            viewHolder.binding.root.setThrottledClickListener(FollowAddClickListener(viewHolder))
        } else if (holder is VideoCardViewHolder) {
            val viewHolder = holder as VideoCardViewHolder
            if (followMediaItem == null) {
                return
            }
            // The ticker counts four media as already drawn and shows the rest, so num 9 shows
            // "+5" whatever the size of medias.
            val value = followMediaItem!!.num -4
            val realWidth = viewHolder.screenWidth / 5
            val params = viewHolder.binding.root.layoutParams
            params.width = realWidth
            viewHolder.binding.root.layoutParams = params
            // Ticker setup and the font load are wrapped so that a failure only prints a stack
            // trace, and the cell still gets its image size and click listener.
            try {
                viewHolder.binding.tickerView.setAnimationDelay(500)
                viewHolder.binding.tickerView.setAnimationDuration(1500)
                viewHolder.binding.tickerView.typeface = ResourcesCompat.getFont(viewHolder.binding.root.context, R.font.ticker_digits)
                viewHolder.binding.tickerView.text = "+$value"
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            val imageParams = viewHolder.binding.imageView.layoutParams
            imageParams.width = (viewHolder.screenWidth / 5 * 0.7).toInt()
            imageParams.height = (viewHolder.screenWidth / 5 * 0.7).toInt()
            viewHolder.binding.imageView.layoutParams = imageParams
            viewHolder.binding.root.setOnClickListener(FollowAddClickListener2(viewHolder))
        } else if (holder is ImageCardViewHolder) {
            val viewHolder = holder as ImageCardViewHolder
            if (followMediaItem == null) {
                return
            }
            // Position indexes medias directly. With data present, avatar cells are only returned
            // for positions below medias.size.
            val real = followMediaItem!!.medias[position]
            val realWidth = viewHolder.screenWidth / 5
            val params = viewHolder.binding.root.layoutParams
            params.width = realWidth
            viewHolder.binding.root.layoutParams = params
            val imageParams = viewHolder.binding.avatar.layoutParams
            imageParams.width = (viewHolder.screenWidth / 5 * 0.7).toInt()
            imageParams.height = (viewHolder.screenWidth / 5 * 0.7).toInt()
            viewHolder.binding.avatar.layoutParams = imageParams
            viewHolder.binding.label.text = real.mediaName
            viewHolder.imageLoader.load(real.iconUrl).centerCrop().into(viewHolder.binding.avatar)
            viewHolder.binding.root.setOnClickListener(ActionClickListener(viewHolder, real, 0))
        }
    }

    /**
     * One cell beyond the media list always holds either the add button or the remaining-count
     * ticker.
     */
    override fun getItemCount(): Int {
        if (followMediaItem == null) {
            return 0
        }
        return followMediaItem!!.medias.size + 1
    }
}
