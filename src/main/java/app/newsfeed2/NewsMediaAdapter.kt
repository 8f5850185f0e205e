/*
 * Lists news media sources, each row showing the source name and icon. It sends three kinds of
 * throttled taps on a row, on the body, the name and the icon, to separate listener objects.
 * onItemClick is passed into every ListViewHolder. Callers fill newsMedias directly and must
 * notify the adapter themselves, because nothing here does.
 */
package app.newsfeed2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.news.util.setThrottledClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsMedia
import home.ui.ListViewHolder
import home.ui.MediaClickListener
import home.ui.MediaDetailClickListener
import home.ui.MediaShareClickListener
import ui.binding.ShapeImageBinding2

class NewsMediaAdapter(val onItemClick: (View, Any, Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read by position in onBindViewHolder and by size in getItemCount, so the two must always
     * agree.
     */
    val newsMedias = ArrayList<NewsMedia>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ListViewHolder).run {
            newsMedias[position].let { media ->
                binding.titleText.text = media.mediaName
                // The holder's imageLoader center-crops the media icon into the avatar view.
                imageLoader.load(media.iconUrl).centerCrop().into(binding.avatarImage)
                // All three listeners are replaced on every bind, so a recycled row always acts on
                // the media it currently shows.
                binding.contentLayout.setThrottledClickListener(MediaClickListener(this, media))
                binding.titleText.setThrottledClickListener(MediaShareClickListener(this, media))
                binding.avatarImage.setThrottledClickListener(MediaDetailClickListener(this, media))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.shape_image2, parent, false)
        // missingId follows the first required child not found, so the thrown message names that
        // view's resource.
        var missingId = R.id.action_follow
        val actionFollow = ViewBindings.findChildViewById<LinearLayout>(view, R.id.action_follow)
        if (actionFollow != null) {
            missingId = R.id.source_icon
            val sourceIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.source_icon)
            if (sourceIcon != null) {
                missingId = R.id.source_name
                val sourceName = ViewBindings.findChildViewById<TextView>(view, R.id.source_name)
                if (sourceName != null) {
                    return ListViewHolder(
                        ShapeImageBinding2(view as ConstraintLayout, actionFollow, sourceIcon, sourceName),
                        onItemClick
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getItemCount(): Int {
        return newsMedias.size
    }
}
