/*
 * View holder for a media row whose title reflects the follow state; bindFollow is the only
 * binder, and onClickListener is held for the code that wires clicks.
 */
package app.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.startup.ImageLoader
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsMedia
import ui.binding.ItemImageTwoTextBinding

class MediaFollowHolder(
    val context: Context,
    val binding: ItemImageTwoTextBinding,
    @JvmField val onClickListener: (View, NewsMedia, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val followRepository = ImageLoader.with(NewsApplication.INSTANCE)

    fun bindFollow(media: NewsMedia) {
        // Only follow == 1 selects the title and shows R.string.follow; any other value, such as
        // 0, deselects it and shows R.string.unfollow.
        val follow = media.follow == 1
        binding.title.isSelected = follow
        binding.title.text = context.getString(
            if (follow) R.string.follow else R.string.unfollow
        )
    }
}
