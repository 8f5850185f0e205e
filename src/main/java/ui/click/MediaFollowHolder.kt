/*
 * A RecyclerView holder for a media header: it keeps the header binding, a click callback and an
 * image request manager from the application context. bindFollowState maps a media's follow flag
 * onto the follow button, icon and label. follow == 1 selects both views and shows the following
 * text; any other value, such as 0 or 2, clears the selection and shows the follow text.
 */
package ui.click

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.startup.ImageLoader
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsMedia
import ui.binding.MediaHeaderBinding

class MediaFollowHolder(
    val context: Context,
    val binding: MediaHeaderBinding,
    val onClickLister: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val requestManager = ImageLoader.with(NewsApplication.appHelper.context)

    fun bindFollowState(media: NewsMedia) {
        if (media.follow == 1) {
            binding.followButton.isSelected = true
            binding.followIcon.isSelected = true
            binding.followText.text = binding.followText.context.getString(R.string.following_text)
        } else {
            binding.followButton.isSelected = false
            binding.followIcon.isSelected = false
            binding.followText.text = binding.followText.context.getString(R.string.action_follow_text)
        }
    }

    companion object {

        const val STATE_DEFAULT = 0
    }
}
