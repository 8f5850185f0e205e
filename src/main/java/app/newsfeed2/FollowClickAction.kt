package app.newsfeed2

import android.view.View
import com.telrenia.android.localnews.model.NewsMedia

class FollowClickAction(
    val media: NewsMedia,
    val holder: CategoryMediaAdapter.MediaViewHolder,
    val followed: Boolean
) : (View) -> Unit {
    override fun invoke(view: View) {
        // A follow of 1 becomes 0, and any other value, such as 0, becomes 1. media.follow itself
        // is not changed here.
        val newFollow = if (media.follow == 1) {
            0
        } else {
            1
        }
        holder.setFollowState(newFollow == 1)
        // The listener gets the followed flag fixed at construction, not the toggled state just
        // shown.
        holder.onFollowListener.invoke(view, media, followed)
    }
}
