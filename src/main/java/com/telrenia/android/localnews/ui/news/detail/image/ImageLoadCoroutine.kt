/*
 * Loads an image URL into a view and shows or hides the activity's download action depending on
 * whether the load succeeds. The request gets full disk caching and a result listener, and is then
 * started on the main dispatcher. If the view is not an ImageView, nothing is loaded and the
 * action's visibility is left as it was.
 */
package com.telrenia.android.localnews.ui.news.detail.image

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.startup.ImageLoader
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 1.加载网络图片
 * 2.根据加载结果设置UI样式
 */
internal suspend fun ImageLoadCoroutine(
    imageUrl: String,
    activity: ImageViewerActivity,
    view: View
) {
    val requestBuilder = ImageLoader.with(NewsApplication.context)
        .load(imageUrl)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                activity.binding.actionDownload.visibility = View.VISIBLE
                // Returning false lets the target still receive the drawable, so the image is
                // displayed.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                activity.binding.actionDownload.visibility = View.GONE
                // Returning true marks the failure as handled, so the target's own failure
                // handling is not invoked.
                return true
            }
        })

    // into() must run on the main thread, hence the switch; the builder itself is assembled on the
    // caller's dispatcher.
    withContext(Dispatchers.Main) {
        if (view is ImageView) {
            requestBuilder.into(view)
        }
    }
}
