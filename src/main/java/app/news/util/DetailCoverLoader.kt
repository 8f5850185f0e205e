/*
 * Loads a news cover as a bitmap through Glide, caching every form on disk and showing a generated
 * placeholder, or a fallback shape when none is made. Success reports the load time and hands the
 * bitmap to setCoverBitmap, which does its own switch to Main. A clear puts the placeholder back
 * on the main thread, and a failure reports with the same start time. The two view updates run in
 * lifecycleScope only while f0_2.v(lifecycleScope) is true, and any throwable from launching them
 * is dropped.
 */
package app.news.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import com.android.billingclient.api.f0_2
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun loadDetailCover(
    imageView: ImageView,
    news: News,
    lifecycleScope: LifecycleCoroutineScope
) {
    // Taken before the request is built, so reported times include Glide's queueing and decoding.
    val startTs = System.currentTimeMillis()
    val target = Glide.with(imageView.context)
        .asBitmap()
        .load(news.imgUrl)
    val placeHolderDrawable = createPlaceholderDrawable(imageView.context)
    if (placeHolderDrawable == null) {
        target.placeholder(R.drawable.place_holder_shape)
    } else {
        target.placeholder(placeHolderDrawable)
    }
    target
        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
        .into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {

                val bitmap = resource
                reportImageLoadTime(startTs, false, news.id, "detail", true)

                try {
                    // Runs in lifecycleScope, so the coroutine is cancelled with the owner's
                    // lifecycle and cannot touch a destroyed view.
                    if (f0_2.v(lifecycleScope)) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            setCoverBitmap(imageView, bitmap, news)
                        }
                    }
                } catch (ignored: Throwable) {
                }
            }

            // Glide calls this when it takes the bitmap back, and the view must stop showing it,
            // since the bitmap may be reused or recycled.
            override fun onLoadCleared(placeholder: Drawable?) {
                try {
                    if (f0_2.v(lifecycleScope)) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            withContext(Dispatchers.Main) {
                                imageView.setImageDrawable(placeholder)
                            }
                        }
                    }
                } catch (ignored: Throwable) {
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // Reports only; the view keeps whatever placeholder it last showed.
                reportImageLoadFailure(startTs, news.id, "detail", true)
            }
        })
}
