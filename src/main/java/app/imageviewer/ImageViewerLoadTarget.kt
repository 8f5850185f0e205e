/*
 * Glide target for the viewer's main image load. Success stores the bitmap on the activity and
 * refreshes the view. Failure reads the model at the activity's current page, and only when that
 * model is a cover ImageBean with a url does it start a second Glide load into
 * BackupLoadFailTarget, which then owns the final outcome; every other failure clears the loading
 * state.
 */
package app.imageviewer

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import app.news.util.showToast
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.startup.ImageLoader

class ImageViewerLoadTarget(private val activity: ImageViewerActivity) :
    CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        activity.currentBitmap = (resource as BitmapDrawable).bitmap
        activity.refreshCurrentImage()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        val pagePosition = activity.pagePosition
        // A negative position cannot index imageModels, so the loading state is cleared with no
        // toast.
        if (pagePosition < 0) {
            activity.showLoadState(false)
            return
        }
        // With no adapter the method returns silently and leaves the loading state unchanged.
        val adapter = activity.adapter ?: return
        val imageBean = adapter.imageModels[pagePosition]

        if (imageBean is ImageModel.ImageBean) {
            // Only covers get a retry: a cover with url set retries that url, while a non-cover,
            // or a cover whose url is null, yields "" and takes the failure branch below.
            val backUrl = if (imageBean.isCover) {
                imageBean.url ?: ""
            } else {
                ""
            }
            if (backUrl.isEmpty()) {
                showToast(activity.getString(R.string.App_Download_Image_Fail))
                activity.showLoadState(false)
            } else {
                // The retry is started from an IO coroutine and stores the full result in both
                // disk caches; its success or final failure reaches the activity through
                // BackupLoadFailTarget.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    ImageLoader.with(NewsApplication.instance)
                        .load(backUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(BackupLoadFailTarget(activity))
                }

            }
        } else {
            // Model entries that are not ImageBean clear the loading state without a toast.
            activity.showLoadState(false)
        }
    }
}
