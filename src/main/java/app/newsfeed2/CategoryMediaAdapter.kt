/*
 * Feeds a grouped list into the base list adapter: each CategoryMediaItem in items is a group
 * shown as a category header, and its medias entries are the child rows under it. The base class
 * asks for counts through getCategoryCount and getMediaItemCount, creates holders through the two
 * create methods, and calls the bind methods with group and child positions. Each bind method
 * checks those positions against items before looking anything up. Media rows show a name, an
 * icon, a divider and a follow button, and every holder receives the listeners handed in at
 * construction. setCategoryFollow lets the base class switch a header's follow icon after it has
 * been bound.
 */
package app.newsfeed2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.telrenia.android.localnews.R
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.CategoryMediaItem
import com.telrenia.android.localnews.model.NewsMedia
import ui.binding.ImageTextBinding
import ui.binding.ItemImageTextConstraintBinding
import app.recycler.anim.BaseListAdapter
import app.startup.ImageLoader
import com.bumptech.glide.RequestManager
import app.news.util.dpToPx
import app.news.util.setThrottledClickListener

class CategoryMediaAdapter(
    val context: Context,
    onClickListener: (View, Any) -> Unit,
    onFollowListener: (View, NewsMedia, Boolean) -> Unit
) : BaseListAdapter<BaseListAdapter.BaseViewHolder>() {

    /**
     * Each entry in items is one group, so the group count is the list size; assigning a new list
     * notifies nothing by itself.
     */
    override fun getCategoryCount(): Int = items.size

    val onClickListener: (View, Any) -> Unit = onClickListener
    val onFollowListener: (View, NewsMedia, Boolean) -> Unit
    /**
     * Starts empty, so every count is 0 until a caller assigns a list.
     */
    var items: List<CategoryMediaItem> = ArrayList()

    init {
        this.onFollowListener = onFollowListener
    }

    /**
     * An out-of-range group reports zero children instead of throwing; for example, groupPosition
     * 3 with two groups gives 0.
     */
    override fun getMediaItemCount(groupPosition: Int): Int {
        return if (items.size > groupPosition) items[groupPosition].medias.size else 0
    }

    override fun bindMedia(
        holder: BaseListAdapter.BaseViewHolder, groupPosition: Int, childPosition: Int, payloads: List<Any>) {
        // Only media holders are bound here, and a stale group position, such as one left over
        // after items was replaced with a shorter list, leaves the row as it is.
        if (holder !is MediaViewHolder || items.size <= groupPosition) {
            return
        }
        val mediaItem = items[groupPosition]
        if (mediaItem.medias.size <= childPosition) {
            return
        }
        // A null entry in medias leaves the row unbound.
        val newsMedia = mediaItem.medias[childPosition] ?: return
        holder.binding.subtitle.text = newsMedia.mediaName
        // The icon is cached on disk in both source and transformed form and center-cropped into
        // the avatar view.
        holder.repository.load(newsMedia.iconUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).centerCrop().into(holder.binding.image)
        holder.binding.root.setThrottledClickListener(MediaClickAction(holder, newsMedia))
        // Recycled holders may still carry a hidden divider from an earlier row, so both branches
        // set the visibility explicitly.
        if (newsMedia.hideLine) {
            holder.binding.divider.visibility = View.GONE
        } else {
            holder.binding.divider.visibility = View.VISIBLE
        }
        // Only a follow value of exactly 1 counts as followed; 0 or any other number shows the
        // follow action. The same value is passed to FollowClickAction below.
        val isFollow = newsMedia.follow == 1
        holder.setFollowState(isFollow)
        holder.binding.title.setThrottledClickListener(FollowClickAction(newsMedia, holder, isFollow))
    }

    override fun bindCategory(
        holder: BaseListAdapter.BaseViewHolder,
        groupPosition: Int,
        payloads: List<*>
    ) {
        if (holder !is CategoryViewHolder|| items.size <= groupPosition) {
            return
        }
        val mediaItem = items[groupPosition]
        holder.binding.location2.text = mediaItem.title
        // Every group whose position isn't 0 gets a 16dp top margin. The else branch resets the
        // margin to zero because recycled holders keep the layout params of earlier rows.
        if (mediaItem.position != 0) {
            if (holder.binding.root.layoutParams is RecyclerView.LayoutParams) {
                val layoutParams = holder.binding.root.layoutParams as RecyclerView.LayoutParams
                layoutParams.setMargins(0, 16.dpToPx().toInt(), 0, 0)
            }
        } else if (holder.binding.root.layoutParams is RecyclerView.LayoutParams) {
            val layoutParams = holder.binding.root.layoutParams as RecyclerView.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
        }
        // On bind the header is always drawn with the followed icon; setCategoryFollow changes it
        // afterwards.
        holder.setFollowIcon(true)
    }

    override fun createMediaViewHolder(viewGroup: ViewGroup): BaseListAdapter.BaseViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.image_text, viewGroup, false)
        // Bind each required child view; the id of the first missing one is reported
        var missingId = R.id.image_avatar
        val image = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.image_avatar)
        if (image != null) {
            missingId = R.id.divider_line
            val line = ViewBindings.findChildViewById<View>(view, R.id.divider_line)
            if (line != null) {
                missingId = R.id.tv_follow_state
                val tvFollow = ViewBindings.findChildViewById<TextView>(view, R.id.tv_follow_state)
                if (tvFollow != null) {
                    missingId = R.id.tv_subtitle
                    val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_subtitle)
                    if (subtitle != null) {
                        // The root is cast to ConstraintLayout, so the layout's root must be one.
                        val binding = ImageTextBinding(view as ConstraintLayout, image, line, tvFollow, subtitle)
                        return MediaViewHolder(
                            context,
                            binding,
                            onClickListener,
                            onFollowListener)
                    }
                }
            }
        }
        // This is reached only when a lookup failed, and missingId then holds the id being
        // searched for. If the image was found but the divider wasn't, for example, the message
        // names the divider id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun createCategoryViewHolder(viewGroup: ViewGroup): BaseListAdapter.BaseViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_image_text_constraint, viewGroup, false)
        // Bind each required child view; the id of the first missing one is reported
        var missingId = R.id.icon
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon)
        if (icon != null) {
            missingId = R.id.name
            val text = ViewBindings.findChildViewById<TextView>(view, R.id.name)
            if (text != null) {
                // As in the media row, the root must be a ConstraintLayout, and a missing icon or
                // name throws with that view's resource name.
                val binding = ItemImageTextConstraintBinding(view as ConstraintLayout, icon, text)
                return CategoryViewHolder(
                    context,
                    binding,
                    onClickListener)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Called by the base class to change a header's icon after binding; holders that aren't
     * category holders are ignored.
     */
    override fun setCategoryFollow(
        holder: BaseListAdapter.BaseViewHolder,
        isFollow: Boolean
    ) {
        if (holder is CategoryViewHolder) {
            holder.setFollowIcon(isFollow)
        }
    }

    /**
     * Header row holder: it keeps the generic click listener and switches the follow icon between
     * the done and add drawables.
     */
    inner class CategoryViewHolder(private val context: Context,
                                   val binding: ItemImageTextConstraintBinding,
                                   onClickListener: (View, Any) -> Unit
    ) :
        BaseListAdapter.BaseViewHolder(binding.root) {
        val onClickListener: (View, Any) -> Unit = onClickListener


        fun setFollowIcon(isFollow: Boolean) {
            if (isFollow) {
                binding.location.setImageResource(R.drawable.ic_follow_done)
            } else {
                binding.location.setImageResource(R.drawable.ic_follow_add)
            }
        }
    }

    /**
     * Media row holder: each one gets its own image request manager, built from the application
     * instance at construction.
     */
    inner class MediaViewHolder(private val context: Context, val binding: ImageTextBinding,
                                onClickListener: (View, NewsMedia) -> Unit, onFollowListener: (View, NewsMedia, Boolean) -> Unit
    ) : BaseListAdapter.BaseViewHolder(binding.root) {
        val onClickListener: (View, NewsMedia) -> Unit
        val onFollowListener: (View, NewsMedia, Boolean) -> Unit
        val repository: RequestManager

        init {
            this.onClickListener = onClickListener
            this.onFollowListener = onFollowListener
            this.repository = ImageLoader.with(NewsApplication.INSTANCE)
        }

        /**
         * The selected state mirrors the follow state, and the label switches between the
         * following string and the follow string.
         */
        fun setFollowState(isFollow: Boolean) {
            binding.title.isSelected = isFollow
            binding.title.text = if (isFollow) context.getString(R.string.following_text) else context.getString(R.string.action_follow_text)
        }

    }
}
