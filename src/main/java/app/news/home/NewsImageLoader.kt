/*
 * Image callback for the For You feed. It acts only on action 6 with a News payload and a
 * ShapeableImageView target, and ignores every other combination. The image loads in the
 * fragment's lifecycle scope and uses icon_news_defalt as its default drawable.
 */
package app.news.home

import android.view.View
import app.news.util.loadNewsImage
import app.util2.CoroutineUtils
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News

class NewsImageLoader(private val fragment: ForYouFragment) : (View, Any?, Int) -> Unit {
    override fun invoke(view: View, any: Any?, action: Int) {
        // 6: load the news image
        if (action == 6 && any is News && view is ShapeableImageView) {
            loadNewsImage(any, view, CoroutineUtils.getLifecycleScope(fragment), R.drawable.icon_news_defalt)
        }
    }
}
