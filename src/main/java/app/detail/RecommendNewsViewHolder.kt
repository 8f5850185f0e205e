/*
 * Holds a recommended-news row with a Glide request manager for images, clears avatar and cover
 * requests on unbind, and redraws publish text, divider and title color. NewsReadClick calls
 * bindMeta after marking an item read, and bindRecommend loads into the thumbnail through
 * imageLoader.
 */
package app.detail

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.startup.ImageLoader
import com.bumptech.glide.RequestManager
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import ui.binding.ItemVideoBinding

class RecommendNewsViewHolder(
    val context: FragmentActivity,
    val binding: ItemVideoBinding,
    val onClickLister: (View, Any, Int) -> Unit,
    val onFailLoadImage: (View, Any, Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    val imageLoader: RequestManager = ImageLoader.with(NewsApplication.INSTANCE)

    fun unbindViews() {
        // Errors from clearing are caught and printed, so unbinding never throws.
        try {
            ImageLoader.with(NewsApplication.INSTANCE).clear(binding.avatar)
            ImageLoader.with(NewsApplication.INSTANCE).clear(binding.cover)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun bindMeta(new: News, showLine: Boolean) {
        with(binding) {
            subtitle.text = new.getPublish(context)

            // showLine true hides the divider; false shows it.
            if (showLine) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }

            // Only isRead == 1 counts as read; any other value gets the unread color.
            if (new.isRead == 1) {
                title.setTextColor(ContextCompat.getColor(context, R.color.brown4))
            } else {
                title.setTextColor(ContextCompat.getColor(context, R.color.dark_gray_typo1))
            }
        }
    }
}
