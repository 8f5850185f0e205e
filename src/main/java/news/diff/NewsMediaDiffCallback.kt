/*
 * DiffUtil callback for NewsMedia lists: equal objects count as the same item, and their content
 * is compared through getContentSame.
 */
package news.diff

import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.NewsMedia

class NewsMediaDiffCallback : DiffUtil.ItemCallback<NewsMedia>() {

    /**
     * The single shared object returned as the payload for every content change, so a receiver can
     * tell only that something changed, not what.
     */
    val changePayload = Any()

    override fun areItemsTheSame(oldItem: NewsMedia, newItem: NewsMedia): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: NewsMedia, newItem: NewsMedia): Boolean {
        return oldItem.getContentSame(newItem)
    }

    override fun getChangePayload(oldItem: NewsMedia, newItem: NewsMedia): Any? {
        return if (!oldItem.getContentSame(newItem)) {
            changePayload
        } else {
            null
        }
    }
}
