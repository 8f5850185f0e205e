/*
 * Diffs TopNewsModel lists. HottestNews and TopNews items match only when they are the same
 * variant with the same news newsId and id, and content is compared through the news model's
 * getContentSame.
 */
package news.diff

import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.TopNewsModel

class TopNewsDiffCallback : DiffUtil.ItemCallback<TopNewsModel>() {

    /**
     * Both newsId and id must agree. An item that moves from HottestNews to TopNews is treated as
     * a different item and is removed and reinserted.
     */
    override fun areItemsTheSame(oldItem: TopNewsModel, newItem: TopNewsModel): Boolean {
        if (oldItem is TopNewsModel.HottestNews && newItem is TopNewsModel.HottestNews) {
            return newItem.news.newsId == oldItem.news.newsId && newItem.news.id == oldItem.news.id
        }
        if (oldItem is TopNewsModel.TopNews && newItem is TopNewsModel.TopNews) {
            return newItem.news.newsId == oldItem.news.newsId && newItem.news.id == oldItem.news.id
        }
        return false
    }

    override fun areContentsTheSame(oldItem: TopNewsModel, newItem: TopNewsModel): Boolean {
        return isContentSame(oldItem, newItem)
    }

    /**
     * Any content difference yields the string payload changeItem; equal content yields null.
     */
    override fun getChangePayload(oldItem: TopNewsModel, newItem: TopNewsModel): Any? {
        return if (!isContentSame(oldItem, newItem)) {
            oldItem.toString()
            newItem.toString()
            "changeItem"
        } else {
            null
        }
    }

    /**
     * Other variants return false here, but DiffUtil never reaches them because areItemsTheSame
     * already rejects them.
     */
    fun isContentSame(oldItem: TopNewsModel, newItem: TopNewsModel): Boolean {
        if (oldItem is TopNewsModel.HottestNews && newItem is TopNewsModel.HottestNews) {
            return newItem.news.getContentSame(oldItem.news)
        }
        if (oldItem is TopNewsModel.TopNews && newItem is TopNewsModel.TopNews) {
            return newItem.news.getContentSame(oldItem.news)
        }
        return false
    }
}
