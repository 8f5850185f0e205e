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
        val view = LayoutInflater.from(parent.context).inflate(2131558640, parent, false)
        // Id of the first child view that is missing, reported in the exception below
        var missingId = 2131362487
        val avatar = ViewBindings.findChildViewById(view, 2131362487) as ShapeableImageView?
        if (avatar != null) {
            missingId = 2131363552
            val title = ViewBindings.findChildViewById(view, 2131363552) as TextView?
            if (title != null) {
                missingId = 2131363586
                val subtitle = ViewBindings.findChildViewById(view, 2131363586) as TextView?
                if (subtitle != null) {
                    val binding = ItemImageTwoTextBinding(view as LinearLayout, avatar, title, subtitle)
                    return MediaFollowHolder(context, binding, onMediaAction)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: MediaFollowHolder, position: Int) {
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
        if (payloads.isNotEmpty()) {
            getItem(position)?.let {
                holder.bindFollow(it)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }
}
