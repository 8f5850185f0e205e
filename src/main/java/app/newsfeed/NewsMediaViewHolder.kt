/*
 * Holds an image-and-texts row binding for a news media item and shows its follow state. The state
 * is rendered in the title view as both a selected flag and a label.
 */
package app.newsfeed

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.startup.ImageLoader
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsMedia
import ui.binding.ImageTextsBinding

class NewsMediaViewHolder(
    val context: Context,
    val binding: ImageTextsBinding,
    val onClickListener: (View, NewsMedia, Int) -> Unit
) : RecyclerView.ViewHolder(binding.rootView) {

    val requestManager = ImageLoader.with(NewsApplication.INSTANCE)

    fun bindMedia(media: NewsMedia) {
        // Only a follow value of exactly 1 counts as following; 0 or any other value shows the
        // follow action label and clears the selected state.
        val isFollowing = media.follow == 1

        binding.titleText.isSelected = isFollowing
        binding.titleText.setText(if (isFollowing) context.getString(R.string.following_text) else context.getString(R.string.action_follow_text))
    }
}
