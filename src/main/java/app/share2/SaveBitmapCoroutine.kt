/*
 * Writes a bitmap as a JPEG into the shared Pictures collection through MediaStore on the IO
 * dispatcher, logging errors instead of throwing them. The activity's shareImageFile is cleared
 * afterwards, whatever the outcome.
 */
package app.share2

import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveBitmap(bitmap: Bitmap?, activity: ShareAppActivity) {
    if (bitmap != null) {
        withContext(Dispatchers.IO) {
            // The name is the trimmed app name, an underscore and a random UUID, so repeated saves
            // get distinct display names.
            val fileName = activity.getString(R.string.App_Name_Real).trim() + "_" + UUID.randomUUID()
            try {
                // RELATIVE_PATH needs API 29, so the insert and the write happen only on Q and
                // later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val values = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, "$fileName.jpg")
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    }
                    val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    // insert returns null when the provider refuses the row, and then nothing is
                    // written.
                    if (uri != null) {
                        val outputStream = activity.contentResolver.openOutputStream(uri)
                        // use closes the stream even if compress throws, and 100 asks for maximum
                        // JPEG quality.
                        outputStream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                        Log.e("ShareImage", "ShareImage OtherShareUtil.saveBitmap suc")
                    }
                }
            } catch (e: Exception) {
                Log.e("ShareImage", "ShareImage OtherShareUtil.saveBitmap failed", e)
            }
        }
    }

    // This also runs when the bitmap is null or the save failed, so the pending file reference is
    // released in every case.
    activity.shareImageFile = null
}
