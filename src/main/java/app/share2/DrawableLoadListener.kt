/*
 * Turns a Glide drawable request into a plain callback: the loaded drawable on success, null on
 * failure.
 */
package app.share2

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target

class DrawableLoadListener(private val callback: (Drawable?) -> Unit) : com.bumptech.glide.request.RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        callback(resource)
        // Returning false lets Glide still deliver the result to the target as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        callback(null)
        return false
    }
}
