/*
 * Glide request listener for cover drawables. Success reports the load time and returns false, so
 * Glide still sets the drawable on the target itself. Failure can record the news id, then calls
 * the click handler with code 13 and returns true. Returning true tells Glide the failure is
 * handled, so Glide does not apply an error drawable to the target.
 */
package app.news.util

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News

class CoverLoadListener(
    private val shouldRecord: Boolean,
    private val news: News,
    private val clickHandler: (View, Any, Int) -> Unit,
    private val imageView: ShapeableImageView,
    private val startTs: Long,
) : com.bumptech.glide.request.RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        // Reports with id 0 and the "common" tag, no matter which news item was loaded.
        reportImageLoadTime(startTs, false, 0, "common", true)
        return false
    }

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        if (shouldRecord) {
            failedImageNewsIds.add(news.newsId)
        }
        // Runs whether or not the id was recorded, passing the image view and the news item as the
        // handler's view and payload.
        clickHandler(imageView, news, 13)
        return true
    }
}
