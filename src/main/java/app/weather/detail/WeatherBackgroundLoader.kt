/*
 * Downloads a background image with Glide and draws it, center-cropped, into a new bitmap sized to
 * the detail screen's background view. That bitmap then becomes the view's background.
 */
package app.weather.detail

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import ui.binding.WeatherActivityBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import kotlin.math.max

class WeatherBackgroundLoader(
    private val url: String,
    private val activity: WeatherDetailActivity
) {

    /**
     * The returned target can be passed back to Glide to cancel or clear the load.
     */
    fun load(): CustomTarget<Bitmap> {
        val application = NewsApplication.appHelper.application()
        return Glide.with(application)
            .asBitmap()
            .load(url)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    try {
                        // The view's current size is read when the image arrives. A view not yet
                        // laid out reports 0.
                        val windowWidth =
                            (activity.binding as WeatherActivityBinding).backgroundView.width
                        val windowHeight =
                            (activity.binding as WeatherActivityBinding).backgroundView.height
                        var results: Bitmap? = null
                        if (bitmap.width != 0 && bitmap.height != 0) {
                            // Scale to cover the view and center the overflow (center crop).
                            val scale = max(
                                windowWidth / bitmap.width.toFloat(),
                                windowHeight / bitmap.height.toFloat()
                            )
                            // Example: a 1080x1920 view and a 1000x1000 image give a scale of 1.92
                            // and a 1920x1920 result. left is −420, so 420 pixels are cut from
                            // each side.
                            val scaledWidth = bitmap.width * scale
                            val scaledHeight = bitmap.height * scale
                            val left = (windowWidth - scaledWidth) / 2f
                            val top = (windowHeight - scaledHeight) / 2f

                            val target = RectF(left, top, left + scaledWidth, top + scaledHeight)

                            // Bitmap.createBitmap throws on a zero width or height. The catch
                            // below absorbs that and leaves the background unchanged.
                            results =
                                Bitmap.createBitmap(windowWidth, windowHeight, bitmap.config)
                            val canvas = Canvas(results)
                            canvas.drawBitmap(bitmap, null, target, null)
                        }
                        (activity.binding as WeatherActivityBinding).backgroundView.background =
                            BitmapDrawable(activity.resources, results)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The view shows a separate bitmap drawn from Glide's, so nothing needs to be
                // released when Glide clears its resource.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }
}
