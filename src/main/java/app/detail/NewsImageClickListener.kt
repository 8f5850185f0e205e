package app.detail

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import app.kotlin.internal.LambdaBase
import app.functions.UnaryFunction
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity

class NewsImageClickListener(
    private val item:News,
    private val holder: FirstParagraphViewHolder
) : LambdaBase<Unit>(1), UnaryFunction<View, Unit> {
    override fun invoke(it: View) {
        // A video item does nothing on click: no bitmap is saved and no listener is called.
        if (!item.isVideoNews()) {
            val drawable = holder.binding.newsImage.drawable
            if (drawable is LayerDrawable) {
                val layerNum = drawable.numberOfLayers
                for (i in 0 until layerNum) {
                    val layerDrawable = drawable.getDrawable(i)
                    // Every bitmap layer is saved under the same "<activity>_0" key.
                    if (layerDrawable is BitmapDrawable) {
                        ImageViewerActivity.cacheBitmap(
                            "${holder.activity}_0",
                            layerDrawable.bitmap
                        )
                    }
                }
            }
            // This runs even when the drawable is not layered and nothing was saved. The top image
            // is picture 0, the index the 2006 handler opens the viewer on.
            holder.onClickLister.invoke(it, 0, 2006)
        }
    }
}
