/*
 * Glide target for the fallback cover-image load. A successful load becomes the activity's current
 * bitmap and is redrawn, while a failure shows a download-failure toast and clears the loading
 * state.
 */
package app.imageviewer

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import app.news.util.showToast
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BackupLoadFailTarget(private val activity: ImageViewerActivity) :
    CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The cast assumes the fallback load decodes to a BitmapDrawable; any other Drawable type
        // throws ClassCastException here.
        activity.currentBitmap = (resource as BitmapDrawable).bitmap
        activity.refreshCurrentImage()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Work starts on IO but moves straight to Main, so the toast and load-state change run on
        // the UI thread, and not at all once the activity's lifecycle scope is cancelled.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                showToast(activity.getString(R.string.App_Download_Image_Fail))
                activity.showLoadState(false)
            }
        }
    }
}
