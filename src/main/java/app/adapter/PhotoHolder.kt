/*
 * Shows one image of a news item and reports how its load ends. loadImage builds a Glide request
 * for imageBean.imageUrl with a placeholder, and PhotoLoadListener routes the outcome back through
 * the holder's callbacks: onClick with code 2 on success, code 3 on a non-cover failure, or
 * loadImageListener on a cover failure. imageBean and imageIndex have to be set before loadImage
 * runs. releaseLottie stops lottieView and detaches it from photoContainer.
 */
package app.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.news.util.dpToPx
import app.news.util.getScreenSize
import app.news.util.reportImageLoadFailure
import app.news.util.reportImageLoadTime
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import ui.binding.PhotoViewBinding

class PhotoHolder(
    val binding: PhotoViewBinding,
    val loadImageListener: (View, String) -> Unit,
    val onClick: (View, Any, Int) -> Unit,
    val activity: Activity
) : RecyclerView.ViewHolder(binding.root) {
    var lottieView: LottieAnimationView? = null
    var imageBean: ImageModel.ImageBean? = null
    /**
     * Built on the first load and reused by this holder's later loads.
     */
    var placeholderDrawable: LayerDrawable? = null
    var imageIndex: Int = 0

    fun loadImage() {
        // Nothing is loaded until imageBean is set.
        val bean = imageBean ?: return
        // Taken before the request is built, so reported load times include placeholder setup as
        // well as the fetch.
        val startTs = System.currentTimeMillis()

        val req = Glide.with(NewsApplication.INSTANCE).load(bean.imageUrl)

        val context = binding.root.context
        val drawable = if (context == null) {
            null
        } else {
            // The layered placeholder is built once per holder and then returned from the cache.
            // If the icon resource cannot be resolved, null comes back, nothing is cached, and the
            // next call tries again.
            placeholderDrawable ?: run {
                val icon = ContextCompat.getDrawable(context, R.drawable.ic_ad_placeholder_logo)
                // Width is the screen width less 16dp on each side.
                val width = context.getScreenSize().x - 16.dpToPx() * 2F
                val bg = GradientDrawable().apply {
                    setColor(ContextCompat.getColor(context, R.color.window_background))
                }
                if (icon == null) {
                    null
                } else {
                    // The insets center the 80dp icon: e.g. width 1000px with 80dp as 240px gives
                    // inset (1000-240)/2 = 380 and insetV (1000/1.7826-240)/2 ≈ 160.
                    val insetV = (width / 1.7826F - 80.dpToPx()) / 2F
                    val inset = (width - 80.dpToPx()) / 2F
                     LayerDrawable(arrayOf(bg, icon)).apply {
                        setLayerInset(1, inset.toInt(), insetV.toInt(), inset.toInt(), insetV.toInt())
                    }.apply {
                        placeholderDrawable = this
                    }

                }

            }

        }
        // With no context or no icon, a fixed placeholder resource is used in place of the layered
        // one.
        if (drawable == null) {
            req.placeholder(R.drawable.label_no_key_image_placeholder)
        } else {
            req.placeholder(drawable)
        }

            (
                    req.diskCacheStrategy(
                        com.bumptech.glide.load.engine.DiskCacheStrategy.ALL
                    )
                    as RequestBuilder<Drawable>
                    )
            .listener(
                PhotoLoadListener(
                    bean,
                    this,
                    startTs,
                )
            ).into(binding.photoView)
    }

    /**
     * Removes the view only if photoContainer still holds it.
     */
    fun releaseLottie() {
        lottieView?.let {
            // Listeners are removed before cancelAnimation, so the cancel is not reported to them.
            it.removeAllAnimatorListeners()
            it.cancelAnimation()
            if (binding.photoContainer.indexOfChild(it) != -1) binding.photoContainer.removeView(it)

        }
    }

    class PhotoLoadListener(
        val bean: ImageModel.ImageBean,
        val holder: PhotoHolder,
        val startTs: Long
    ) : com.bumptech.glide.request.RequestListener<Drawable> {
        /**
         * Returning true marks the failure as handled, so Glide does not pass it on to the target.
         * A cover bean hands bean.url, or an empty string when it is null, to loadImageListener;
         * any other bean reports the failure and sends imageIndex with code 3 through onClick.
         */
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
        ): Boolean {
            if (bean.isCover) {
                holder.loadImageListener(holder.binding.photoView, bean.url ?: "")
            } else {
                reportImageLoadFailure(
                    startTs,
                    0L,
                    "common",
                    false
                )
                holder.onClick(
                    holder.binding.photoView,
                    holder.imageIndex,
                    3
                )
            }
            return true
        }

        /**
         * Non-cover beans report their load time twice, once with index and news id. Every success
         * then sends code 2 and hides the progress indicator, which a failure leaves shown.
         * Returning false lets Glide set the drawable on photoView.
         */
        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
        ): Boolean {
            if (!bean.isCover) {
                ImageViewerActivity.reportLoadTime(
                    startTs,
                    bean.index,
                    bean.newsId
                )
                reportImageLoadTime(
                    startTs,
                    false,
                    0L,
                    "common",
                    false
                )
            }
            holder.onClick(
                holder.binding.photoView, holder.imageIndex,
                2
            )
            holder.binding.progressIndicator.visibility = View.GONE
            return false
        }
    }
}
