/*
 * Relays a like/share widget's news update to the holder's onClickLister, with that widget as the
 * view and code 2007.
 */
package app.detail

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.LikeShareView

class LikeShareBinder(private val holder: DetailContentViewHolder) :
    LikeShareView.OnNewsUpdateListener {

    override fun onNewsUpdated(news: News) {
        (holder.onClickLister)(holder.binding.likeShareView, news, 2007)
    }

}
