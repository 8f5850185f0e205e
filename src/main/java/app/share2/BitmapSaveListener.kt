/*
 * Glide listener for the bitmap being saved to the gallery. A successful load hands the bitmap to
 * saveBitmap in a coroutine tied to the activity's lifecycle. A failure clears the activity's
 * pending share file.
 */
package app.share2

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlinx.coroutines.launch

class BitmapSaveListener(private val activity: ShareAppActivity) : com.bumptech.glide.request.RequestListener<Bitmap> {

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean
    ): Boolean {
        activity.shareImageFile = null
        Log.e("ShareImage", "ShareImage OtherShareUtil.saveBitmap fail")
        // Returning true marks the failure as handled, so Glide does not also call the target's
        // onLoadFailed.
        return true
    }

    override fun onResourceReady(
        resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        // saveBitmap clears shareImageFile itself once it has run.
        activity.lifecycleScope.launch {
            saveBitmap(resource, activity)
        }
        return true
    }
}
