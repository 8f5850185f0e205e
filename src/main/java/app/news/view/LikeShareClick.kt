/*
 * Click action that shares the news item held by a LikeShareView; it does nothing when that view
 * has no news or no context.
 */
package app.news.view

import android.view.View
import app.functions.UnaryFunction
import app.news.util.shareNews
import com.telrenia.android.localnews.widget.LikeShareView

class LikeShareClick(private val likeShareView: LikeShareView) : UnaryFunction<View, Unit> {
    override fun invoke(view: View) {
        val news = likeShareView.news ?: return
        val context = likeShareView.context ?: return
        shareNews(context, news)
    }
}
