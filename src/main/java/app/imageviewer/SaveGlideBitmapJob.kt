/*
 * Writes the viewer's current bitmap as a PNG and reports the outcome with a toast. From Android Q
 * on, it inserts a MediaStore entry under Pictures. Below Q, it writes to the public Pictures
 * folder when write permission is granted. Otherwise it either requests the permission or, when an
 * MMKV flag is set, falls back to the app's external Download folder. Each branch sets the result
 * code that picks the toast on the main thread, and the finally block closes the stream and, below
 * Q, asks the media scanner to index the public file.
 */
package app.imageviewer

import android.Manifest.permission
import android.content.ContentValues
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.news.util.showToast
import app.util.FileUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.OutputStream

class SaveGlideBitmapJob(private val activity: ImageViewerActivity) {
    /**
     * This is a suspend function, so file work runs on the caller's dispatcher and only the
     * closing toasts switch to Main.
     */
    suspend fun run() {
        val app = NewsApplication.instance
        // A missing, recycled or zero-sized bitmap ends the job silently, with no toast and no
        // change to the loading state.
        val bitmap = activity.currentBitmap ?: return
        if (bitmap.isRecycled) return
        if (bitmap.width <= 0) return
        if (bitmap.height <= 0) return
        val fileName = activity.createFileName()

        var result = 0 // 0 saved, 1 failed, 2 permission requested, 4 saved to the app's Download folder
        var fOutputStream: OutputStream? = null
        var fImage: File? = null
        val sdk = Build.VERSION.SDK_INT
        try {
            // This branch makes no permission check; it creates a Pictures entry named after
            // createFileName with a .png suffix.
            if (sdk >= Build.VERSION_CODES.Q) {
                val contentResolver = activity.contentResolver
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "$fileName.png")
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES
                )
                val imageUri =
                    contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                fOutputStream = imageUri?.let { contentResolver.openOutputStream(it) }
                // A null uri or stream marks failure, and the compress step below is skipped
                // because fOutputStream stays null.
                if (fOutputStream == null) result = 1
            } else {
                val cameraPermissionState = ContextCompat.checkSelfPermission(
                    activity,
                    permission.WRITE_EXTERNAL_STORAGE
                )
                if (cameraPermissionState == PackageManager.PERMISSION_GRANTED) {
                    val imagesDir =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            .toString()
                    fImage = File(imagesDir, "$fileName.png")
                    // fImage is kept so the finally block can send a media-scan broadcast for this
                    // file; errors from opening the stream land in the catch and yield 1.
                    fOutputStream = fImage.outputStream()
                } else {
                    // shouldShowRequestPermissionRationale is false both before the first request
                    // and after the user has chosen not to be asked again, so denyAlways is true
                    // in both cases.
                    val denyAlways = !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, permission.WRITE_EXTERNAL_STORAGE
                    )
                    if (denyAlways) {
                        // A failing MMKV read counts as false, which leads to a new permission
                        // request rather than the Download-folder fallback.
                        val unityReq = try {
                            MMKV.defaultMMKV().decodeBool("req_write_store_special", false)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            false
                        }
                        if (unityReq) {
                            // Save into the app's own Download folder instead
                            val contextWrapper = ContextWrapper(activity)
                            val downloadTestFolder =
                                contextWrapper.getExternalFilesDir("Download")
                            if (downloadTestFolder != null) {
                                if (!downloadTestFolder.exists()) {
                                    // mkdir creates only this last folder level and its result is
                                    // not checked; a failed open then surfaces as an exception and
                                    // result 1.
                                    downloadTestFolder.mkdir()
                                }
                                val downloadFile = File(downloadTestFolder, "$fileName.png")
                                // An existing file with the same name is deleted first, so the new
                                // PNG replaces it.
                                if (downloadFile.exists()) {
                                    downloadFile.delete()
                                }
                                fOutputStream = downloadFile.outputStream()

                                val absPath = downloadTestFolder.absolutePath
                                val extraFolderPre = downloadTestFolder.toString()
                                // The path is cut to start at the first "Android", so a folder
                                // such as .../0/Android/data/x/files/Download gives
                                // Android/data/x/files/Download for the result-4 toast; if
                                // "Android" is absent, the previous value stays.
                                val index =
                                    extraFolderPre.indexOf("Android")
                                if (index != -1) {
                                    FileUtils.mSaveAppInnerPath = absPath.substring(index)
                                }
                                result = 4
                            } else {
                                result = 1
                            }
                        } else {
                            // Each permission-request branch passes its own request code; result 2
                            // opens no stream, so nothing is written.
                            ActivityCompat.requestPermissions(
                                activity,
                                arrayOf(permission.WRITE_EXTERNAL_STORAGE),
                                10001
                            )
                            result = 2
                        }
                    } else {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(permission.WRITE_EXTERNAL_STORAGE),
                            10000
                        )
                        result = 2
                    }
                }
            }
            fOutputStream?.let {
                // PNG is lossless, so the quality argument of 100 has no effect; a false return
                // from compress marks the save as failed.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream)) result = 1
            }
        } catch (e: Exception) {
            e.printStackTrace()
            result = 1
        } finally {
            try {
                fOutputStream?.close()
                // Below Q only fImage is broadcast to the media scanner, so files in the app's
                // Download folder, where fImage stays null, are never scanned.
                if (sdk < Build.VERSION_CODES.Q) {
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    fImage?.let {
                        intent.data = Uri.fromFile(fImage)
                        activity.sendBroadcast(intent)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        withContext(Dispatchers.Main) {
            // Result 2 has no branch, so a permission request shows no toast and leaves the
            // loading state unchanged; 0 and 4 both report success.
            when (result) {
                0 -> {
                    showToast(app.getString(R.string.App_SaveToGallery))
                    activity.showLoadState(true)
                }
                1 -> {
                    showToast(app.getString(R.string.App_Save_Image_Fail))
                    activity.showLoadState(false)
                }
                4 -> {
                    showToast(app.getString(R.string.saving_path, FileUtils.mSaveAppInnerPath))
                    activity.showLoadState(true)
                }
            }
        }
    }
}
