/*
 * Binds a News item to a MediaCardBinding card: subtitleText shows the publish text, overlayView
 * is hidden only for the last item, and headlineText switches to color_b8bfcc once isRead equals
 * 1, else color_333333. Constructor callbacks and imageLoader are held for callers outside
 * bindNews.
 */
package news.holder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import ui.binding.MediaCardBinding
import app.startup.ImageLoader

class NewsTextHolder(
    val context: Context,
    val binding: MediaCardBinding,
    val onClickLister: (View, Any, Int) -> Unit,
    val onFailLoadImage: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val imageLoader = ImageLoader.with(NewsApplication.INSTANCE)

    fun bindNews(new: News) {
        with(binding) {
            subtitleText.text = new.getPublish(context)
            // Setting visibility in both branches clears state left over from the item this holder
            // showed before.
            if (new.isLast) {
                overlayView.visibility = View.GONE
            } else {
                overlayView.visibility = View.VISIBLE
            }
            headlineText.setTextColor(
                if (new.isRead == 1) {
                    ContextCompat.getColor(context, R.color.color_b8bfcc)
                } else {
                    ContextCompat.getColor(context, R.color.color_333333)
                }
            )
        }
    }
}
