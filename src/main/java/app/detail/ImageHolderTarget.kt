/*
 * Glide target for an ImageViewHolder. On success it scales the bitmap to screen width minus 16 dp
 * per side, resizes the image view to match, stores the scaled bitmap in the holder and shows it
 * inside a ripple. Load-time reports run only on the first success, guarded by the holder's loaded
 * flag, so rebinding the same holder does not report again. Placeholders get the same ripple and
 * failures do nothing.
 */
package app.detail

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import androidx.core.content.ContextCompat
import app.news.util.dpToPx
import app.news.util.getScreenSize
import app.news.util.reportImageLoadTime
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ImageHolderTarget(
    private val holder: ImageViewHolder,
    private val startTime: Long
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, animation: Transition<in Bitmap>?) {
        val bitmap = resource as Bitmap
        try {
            // Report the first successful load only once per holder
            if (!holder.loaded) {
                ImageViewerActivity.reportLoadTime(
                    startTime,
                    holder.lastSize,
                    holder.startTime
                )
                reportImageLoadTime(startTime, false, 0, "common", false)
                holder.loaded = true
            }
            // Height follows the bitmap's ratio, e.g. an 800×600 bitmap at 984 px wide becomes 738
            // px tall.
            val rate = bitmap.height.toFloat() / bitmap.width
            val lp = holder.binding.shapeImage.layoutParams
            val newWidth = holder.binding.shapeImage.context.getScreenSize().x.toFloat() - 16.dpToPx() * 2
            val newHeight = (rate * newWidth).toInt()
            if (newWidth != 0f || newHeight != 0) {
                lp.height = newHeight
                lp.width = newWidth.toInt()
                holder.binding.shapeImage.layoutParams = lp
                // The holder keeps the scaled copy, not the original, so ImageClickAction caches
                // and recycleBitmap recycles that copy.
                holder.bitmap = Bitmap.createScaledBitmap(bitmap, newWidth.toInt(), newHeight, false)
                val b = BitmapDrawable(NewsApplication.INSTANCE.resources, holder.bitmap)
                val rippleDrawable = RippleDrawable(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.binding.shapeImage.context,
                            R.color.bn_color_np
                        )
                    ), b, null
                )
                holder.binding.shapeImage.setImageDrawable(rippleDrawable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLoadCleared(errorDrawable: Drawable?) {
        // Sets the drawable without a ripple, unlike onLoadStarted and onResourceReady.
        holder.binding.shapeImage.setImageDrawable(errorDrawable)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        try {
            val b = RippleDrawable(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        holder.binding.shapeImage.context,
                        R.color.bn_color_np
                    )
                ), placeholder, null
            )
            holder.binding.shapeImage.setImageDrawable(b)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * A failed load leaves whatever onLoadStarted set and is not reported.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
    }
}
