/*
 * Paging adapter that shows NewsMedia entries as rows with an avatar, a follow-state text and a
 * name. It builds each holder by inflating the row layout and looking up each child by id, and
 * throws an exception naming the first child it cannot find. A full bind sets the name, loads the
 * icon with a placeholder, attaches the root and follow-state click listeners and calls
 * bindFollow. A bind that carries any payload only calls bindFollow.
 */
package app.newsfeed2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.adapter.MediaFollowHolder
import app.adapter.NewsMediaClickListener
import app.adapter.NewsMediaTypeClickListener
import app.functions.TernaryFunction
import androidx.paging.PagingDataAdapter
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsMedia
import news.diff.NewsMediaDiffCallback
import ui.binding.ItemImageTwoTextBinding
import androidx.viewbinding.ViewBindings

class MediaListAdapter constructor(
    val context: Context,
    val onMediaAction: TernaryFunction<View, NewsMedia, Int, Unit>
) :
    PagingDataAdapter<NewsMedia, MediaFollowHolder>(NewsMediaDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaFollowHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_two_text, parent, false)
        // Id of the first child view that is missing, reported in the exception below
        var missingId = R.id.image_avatar
        val avatar = ViewBindings.findChildViewById(view, R.id.image_avatar) as ShapeableImageView?
        if (avatar != null) {
            missingId = R.id.tv_follow_state
            val title = ViewBindings.findChildViewById(view, R.id.tv_follow_state) as TextView?
            if (title != null) {
                missingId = R.id.tv_subtitle
                val subtitle = ViewBindings.findChildViewById(view, R.id.tv_subtitle) as TextView?
                if (subtitle != null) {
                    // The root of the row layout must be a LinearLayout for this cast, and title
                    // holds the tv_follow_state view.
                    val binding = ItemImageTwoTextBinding(view as LinearLayout, avatar, title, subtitle)
                    return MediaFollowHolder(context, binding, onMediaAction)
                }
            }
        }
        // missingId is advanced before each lookup, so if the avatar is found but tv_follow_state
        // is not, the resource name of tv_follow_state is the one reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: MediaFollowHolder, position: Int) {
        // getItem can return null while paging shows placeholders, and such a row is left as it
        // is.
        val media = getItem(position) ?: return
        holder.binding.subtitle.text = media.mediaName
        holder.followRepository.load(media.iconUrl)
            .centerCrop()
            .placeholder(R.drawable.ic_author_avatar)
            .into(holder.binding.avatar)
        holder.binding.root.setOnClickListener(NewsMediaClickListener(holder, media))
        holder.binding.title.setOnClickListener(NewsMediaTypeClickListener(holder, media))
        holder.bindFollow(media)
    }

    override fun onBindViewHolder(holder: MediaFollowHolder, position: Int, payloads: MutableList<Any>) {
        // Partial rebind for follow-state changes; an empty payload list falls back to the full
        // bind.
        if (payloads.isNotEmpty()) {
            getItem(position)?.let {
                holder.bindFollow(it)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }
}
