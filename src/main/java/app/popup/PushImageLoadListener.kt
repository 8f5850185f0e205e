/*
 * Glide listener for a push popup's image load: when the load fails, the activity falls back to
 * its commenter header for this position and title.
 */
package app.popup

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.ui.push.HotCommentNewsPushActivity
import com.bumptech.glide.request.RequestListener

/**
 * The failure path (onLoadFailed) hands position and title to setCommenterHeader, and onResourceReady always returns
 * false.
 */
class PushImageLoadListener(val activity: HotCommentNewsPushActivity, val position: Int, val title: String): RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        activity.setCommenterHeader(position, title)
        // Returning true tells Glide the failure is handled, so the target's own failure handling
        // is not called.
        return true
    }

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide deliver the drawable to the target as usual.
        return false
    }
}
