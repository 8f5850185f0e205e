/*
 * Binds images for the list: only type 6 is handled, and only when a News is paired with a
 * ShapeableImageView; every other combination is ignored. The load runs in the activity's
 * lifecycleScope, so it is cancelled when the activity is destroyed, and it shows the notice-news
 * placeholder until the image arrives.
 */
package app.selberel

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.offline.SelbeRelActivity
import app.news.util.loadNewsImage

class SelbeRelImageBinder(private val activity: SelbeRelActivity) : (View, Any, Int) -> Unit {
    override fun invoke(view: View, any: Any, type: Int) {
        when (type) {
            6 -> {
                if (any is News && view is ShapeableImageView) {
                    loadNewsImage(
                        any,
                        view,
                        activity.lifecycleScope,
                        R.drawable.img_notice_news_placeholder
                    )
                }
            }
        }
    }
}
