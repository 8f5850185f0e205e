package drawable

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * The refresh icon of MainActivity's bottom bar: draws the wrapped drawable turned by angle
 * (degrees) about its centre. RotatingLogoListener sets angle on each animation frame.
 */
class LoadingDrawable(
    private val resources: Resources,
    private val drawable: Drawable?
) : Drawable() {

    var angle = 0f

    override fun draw(canvas: Canvas) {
        val d = drawable ?: return
        d.bounds = bounds
        val count = canvas.save()
        canvas.rotate(angle, bounds.exactCenterX(), bounds.exactCenterY())
        d.draw(canvas)
        canvas.restoreToCount(count)
    }

    override fun getIntrinsicWidth(): Int = drawable?.intrinsicWidth ?: -1

    override fun getIntrinsicHeight(): Int = drawable?.intrinsicHeight ?: -1

    override fun setAlpha(alpha: Int) {
        drawable?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable?.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
