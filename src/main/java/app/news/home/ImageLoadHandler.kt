/*
 * Image-binding callback for the headlines list that loads a news thumbnail into a shaped image
 * view with a loading placeholder.
 */
package app.news.home

import android.view.View
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import app.news.util.loadNewsImage
import app.util2.CoroutineUtils

class ImageLoadHandler(private val fragment: HeadlinesFragment) : (View, Any?, Int) -> Unit {
    override fun invoke(view: View, any: Any?, index: Int) {
        // Acts only for index 6 with a News and a ShapeableImageView; any other combination is
        // ignored.
        if (index == 6 && any is News && view is ShapeableImageView) {
            loadNewsImage(
                any,
                view,
                CoroutineUtils.getLifecycleScope(fragment),
                R.drawable.thum_loading
            )
        }
    }

}
