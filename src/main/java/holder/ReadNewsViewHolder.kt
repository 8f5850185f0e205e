/*
 * Binds one read-news row: title, publish text, read-state colour, divider, and the media source's
 * name and icon. When mediaHomeUrl is set, the source comes from the News fields. Otherwise it is
 * fetched from the repository on IO and applied on Main, after the previous fetch is cancelled.
 * Row clicks report flag 0 and mark the item read; thumbnail clicks report flag 9.
 */
package holder

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.news.util.bindContentTypeVisibility
import app.news.util.setThrottledClickListener
import app.startup.ImageLoader
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import newsdetail.NewsDetailNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.binding.ItemVideoBinding

class ReadNewsViewHolder(
    val context: FragmentActivity,
    val binding: ItemVideoBinding,
    val onClickLister: (View, Any, Int) -> Unit,
    val onFailLoadImage: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Flag passed with ordinary row clicks, as opposed to 9 for source-icon clicks.
         */
        const val defaultFlags = 0
    }

    val requestManager = ImageLoader.with(NewsApplication.INSTANCE)

    /**
     * Fetch started by the last bind; kept so a rebind can cancel it.
     */
    private var mediaInfoJob: Job? = null

    fun bind(new: News, showDivider: Boolean, updateColor: Boolean) {
        binding.title.text = new.title
        binding.subtitle.text = new.getPublish(context)

        updateReadColor(new, updateColor)
        if (showDivider.not()) {
            binding.divider.visibility = View.GONE
        } else {
            binding.divider.visibility = View.VISIBLE
        }
        // A recycled holder may be rebound before its fetch finishes. Cancelling stops the earlier
        // item's icon and name from landing on this row.
        mediaInfoJob?.cancel()
        if (TextUtils.isEmpty(new.mediaHomeUrl)) {
            // Runs in the activity's lifecycleScope, so the fetch is also cancelled when the
            // activity is destroyed. A null result leaves the thumbnail and name unchanged.
            mediaInfoJob = context.lifecycleScope.launch(Dispatchers.IO) {
                val mediaInfo = NewsDetailNavigator.repository.getMediaInfo(new.mediaId)
                withContext(Dispatchers.Main) {
                    mediaInfo?.let {
                        if (context != null) {
                            requestManager.load(mediaInfo.iconUrl)
                                .placeholder(R.drawable.ic_avatar_grey600).into(binding.thumbnail)
                            binding.duration.text = mediaInfo.mediaName
                        }
                    }
                }
            }
        } else {
            binding.duration.text = new.mediaName
            requestManager.load(new.mediaIconUrl)
                .placeholder(R.drawable.ic_avatar_grey600).into(binding.thumbnail)
        }

        bindContentTypeVisibility(
            new,
            binding
        ) { view, item, flag -> onFailLoadImage(view, item!!, flag) }

        binding.root.setThrottledClickListener {
            onClickLister.invoke(
                it,
                new,
                defaultFlags
            )
            // The callback runs first with the item still unread; then isRead is set to 1 and the
            // colour refreshed.
            new.isRead = 1
            updateReadColor(new, updateColor)
        }

        binding.thumbnail.setThrottledClickListener {
            // 9 marks a click on the source icon
            onClickLister.invoke(
                it,
                new,
                9
            )
        }
    }

    /**
     * Clears the avatar and cover image requests; any exception is printed and ignored.
     */
    fun releaseImages() {
        try {
            ImageLoader.with(NewsApplication.INSTANCE).clear(binding.avatar)
            ImageLoader.with(NewsApplication.INSTANCE).clear(binding.cover)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Always refreshes the subtitle. The title colour changes only when updateColor is true:
     * read_detail_menu for isRead 1, white otherwise.
     */
    fun updateReadColor(new: News, updateColor: Boolean) {
        binding.subtitle.setText(new.getPublish(context))
        if (updateColor) {
            if (new.isRead == 1) {
                binding.title.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.read_detail_menu
                    )
                )
            } else {
                binding.title.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
        }
    }
}
