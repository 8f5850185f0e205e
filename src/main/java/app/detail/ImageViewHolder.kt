/*
 * Holds an image row's view and mutable state: the scaled bitmap set by ImageHolderTarget,
 * load-report fields, and a state flag that lets recycleBitmap act once.
 */
package app.detail

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ShapeImageBinding

class ImageViewHolder(
    var context: Context,
    val binding: ShapeImageBinding,
    val onClickLister: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    var bitmap: Bitmap? = null
    private var recycleAction: Function0<Unit> = object : Function0<Unit> {
        override fun invoke() {
            recycleBitmap()
        }
    }
    var lastSize = 0
    var loaded = false
    var startTime = -1L

    /**
     * The first call moves state from -1 to readyState, recycles a live bitmap and clears the
     * view; later calls do nothing unless the public state is changed again.
     */
    fun recycleBitmap() {
        if (state != readyState) {
            state = readyState
            if (bitmap != null && !bitmap!!.isRecycled) {
                bitmap?.recycle()
            }
            binding.shapeImage.setImageBitmap(null)
        }
    }

    var imageUrl = ""
    var imageIndex = 0
    var newsId = 0L
    val trackedView: View = binding.root
    var state = -1
    private val readyState = 1
}
