/*
 * Click handler that calls openComments(true) on the wrapped LikeShareView.
 */
package app.news.view

import android.view.View
import com.telrenia.android.localnews.widget.LikeShareView

class LikeShareShowAction(val likeShareView: LikeShareView) : (View) -> Unit {
    override fun invoke(it: View) {
        likeShareView.openComments(true)
    }
}
