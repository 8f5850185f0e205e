/*
 * Marks the item read and redraws the holder's metadata, so the title recolors before the click is
 * forwarded with code 2005.
 */
package app.detail

import android.view.View
import com.telrenia.android.localnews.model.News

class NewsReadClick(
    private val news: News,
    private val holder: RecommendNewsViewHolder,
    private val showLine: Boolean
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        news.isRead = 1
        holder.bindMeta(news, showLine)

        holder.onClickLister.invoke(it, news, 2005)
    }
}
