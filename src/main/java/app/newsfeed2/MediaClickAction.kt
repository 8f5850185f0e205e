package app.newsfeed2

import android.view.View
import com.telrenia.android.localnews.model.NewsMedia

class MediaClickAction(
    val holder: CategoryMediaAdapter.MediaViewHolder,
    val media: NewsMedia,
) : (View) -> Unit {
    /**
     * The media is fixed when the action is created, not read from the holder at click time.
     */
    override fun invoke(view: View) {
        holder.onClickListener.invoke(view, media)
    }
}
