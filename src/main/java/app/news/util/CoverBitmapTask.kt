/*
 * Turns a decoded cover bitmap into the drawable an ImageView shows, switching to the main thread
 * for the view work. Video news show the plain bitmap drawable. Other news get the screen-width
 * drawable wrapped in a ripple with a translucent black color, and the view is left unchanged when
 * that drawable is null.
 */
package app.news.util

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.RippleDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setCoverBitmap(imageView: ImageView, bitmap: Bitmap, news: News) {
    // Built before the switch to Main, but only the video branch uses it.
    val finalDrawable = BitmapDrawable(imageView.context.resources, bitmap)
    withContext(Dispatchers.Main) {
        // Computed for every news item, including video news, where the result is thrown away.
        val screenAdaptedDrawable = toScreenWidthDrawable(imageView, bitmap)
        if (news.isVideoNews()) {
            imageView.setImageDrawable(finalDrawable)
        } else if (screenAdaptedDrawable != null) {
            // With a null mask layer, the ripple is clipped to the shape of its content layer, the
            // screen-adapted cover.
            val rippleDrawable = RippleDrawable(
                ColorStateList.valueOf(ContextCompat.getColor(imageView.context, R.color.black_opacity_5)),
                screenAdaptedDrawable,
                null,
            )
            imageView.setImageDrawable(rippleDrawable)
        }
    }
}
