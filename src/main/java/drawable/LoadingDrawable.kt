package drawable

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * The bottom tab's refresh icon: draws [icon] turned by [angle] degrees about its centre. The
 * refresh animator sets the angle and calls invalidateSelf on every frame.
 */
class LoadingDrawable(resources: Resources, private val icon: Drawable?) : Drawable() {

    var angle = 0f

    override fun draw(canvas: Canvas) {
        val drawable = icon ?: return
        val b = bounds
        canvas.save()
        canvas.rotate(angle, b.exactCenterX(), b.exactCenterY())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        icon?.bounds = bounds
    }

    override fun getIntrinsicWidth(): Int = icon?.intrinsicWidth ?: -1

    override fun getIntrinsicHeight(): Int = icon?.intrinsicHeight ?: -1

    override fun setAlpha(alpha: Int) {
        icon?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        icon?.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
