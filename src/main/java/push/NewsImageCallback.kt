package push

import android.graphics.Bitmap
import android.util.Log

/**
 * Hands the image loaded for a push (the comment push of FCMService) to the notification builder.
 * A null bitmap means the image at url did not load; the builder then shows its fallback picture.
 */
class NewsImageCallback(
    private val callback: (Bitmap?) -> Unit,
    private val url: String
) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        if (bitmap == null) {
            Log.w("NewsImageCallback", "push image failed to load: $url")
        }
        callback(bitmap)
    }
}
