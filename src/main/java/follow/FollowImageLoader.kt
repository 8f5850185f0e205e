/*
 * Loads a child image for an adapter row. Only type 6 does work, and only when the item is a News
 * and the view is a ShapeableImageView. The image goes through loadNewsImage with the fragment's
 * lifecycleScope and the video placeholder drawable.
 */
package follow

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.news.util.loadNewsImage
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News

internal class FollowImageLoader(private val fragment: FollowFragment) :
    (View, Any, Int) -> Unit {

    override fun invoke(view: View, any: Any, type: Int) {
        fun FollowFragment.onItemChildLoadImage(view: View, any: Any, type: Int) {
            when (type) {
                // video item image
                6 -> {
                    if (any is News && view is ShapeableImageView) {
                        loadNewsImage(
                            any, view,
                            this.lifecycleScope, R.drawable.ic_video_holder
                        )
                    }
                }
            }
        }
        fragment.onItemChildLoadImage(view, any, type)
        return
    }
}
