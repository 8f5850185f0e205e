/*
 * Caches the row's bitmap for the image viewer under a key of the context string and position,
 * then forwards the click with code 2006.
 */
package app.detail

import android.view.View
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity

class ImageClickAction(
    private val holder: ImageViewHolder,
    private val position: Int
) : Function1<View, Unit> {
    override fun invoke(listener: View) {
        ImageViewerActivity.cacheBitmap(holder.context.toString() + "_" + position, holder.bitmap)
        holder.onClickLister(listener, position, 2006)
    }
}
