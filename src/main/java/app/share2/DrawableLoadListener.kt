package app.share2

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException

/**
 * Success passes the drawable and failure passes null, so callers must handle both.
 */
class DrawableLoadListener(private val callback: (Drawable?) -> Unit) : com.bumptech.glide.request.RequestListener<Drawable> {
    override fun a(resource: Drawable?): Boolean {
        callback(resource)
        return false
    }

    override fun h(e: GlideException?): Boolean {
        callback(null)
        return false
    }
}
