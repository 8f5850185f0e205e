/*
 * Binds news images in the home list. Only for type 6 with a News item and a ShapeableImageView
 * does it load the news image, scoped to the fragment's lifecycle, with R.drawable.place_holder
 * passed in. Every other call is ignored.
 */
package app.news.home

import android.view.View
import android.widget.ImageView
import app.news.util.loadNewsImage
import app.reply.ObserverUtils
import app.util2.CoroutineUtils
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News

class HomeNewsImageBinder(private val homeFragment: LocalFragment) : (View, Any?, Int) -> Unit {
    override fun invoke(view: View, item: Any?, type: Int) {
        if (ObserverUtils.requireArgsAndGetInt(type, view, "view", item, "any") == 6 && item is News && view is ShapeableImageView) {
            loadNewsImage(item, (view as ImageView), CoroutineUtils.getLifecycleScope(homeFragment), R.drawable.place_holder)
        }
    }
}
