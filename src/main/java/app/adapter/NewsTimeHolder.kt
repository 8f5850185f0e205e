/*
 * Holds a video row's binding and updates only its publish text and title colour.
 */
package app.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import ui.binding.ItemVideoBinding
import app.startup.ImageLoader

class NewsTimeHolder(
    val context: Context,
    val binding: ItemVideoBinding,
    @JvmField val onClickListener: (View, Any, Int) -> Unit,
    val onFailLoadImage: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once per holder when it is constructed, using the application instance rather than
     * the passed context.
     */
    val imageLoader = ImageLoader.with(NewsApplication.INSTANCE)

    fun bindPublish(news: News) {
        binding.subtitle.text = news.getPublish(context)
        // The title gets the read colour only when isRead == 1; the title text itself is not set
        // in this method.
        if (news.isRead == 1) {
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.newsTitleReadedColor))
        } else {
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.fontFirstAndroid12))
        }
    }
}
