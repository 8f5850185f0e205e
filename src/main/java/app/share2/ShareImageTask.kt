/*
 * Fills a news share card, waits until its QR code, news image and media icon are all set, then
 * saves the card as a PNG in the cache and passes the file and its FileProvider content URI to
 * onGetContentUri. run starts the three jobs independently. Each job sets its own flag and posts
 * the check runnable. check only goes ahead once all three flags are true and hasHandleDone is
 * still false.
 */
package app.share2

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.news.util.showToast
import app.startup.ImageLoader
import app.util.DeviceUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import files.FileHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.binding.ItemNewsCardBinding
import java.io.File
import java.util.Hashtable

class ShareImageTask(
    val binding: ItemNewsCardBinding,
    val news: News,
    val activity: ShareAppActivity,
    val view: View,
    val onGetContentUri: (File, Uri) -> Unit,
    val sizeCallback: Pair<Int, Int>
) : Runnable {
    override fun run() {

        // Each job sets its flag only after its view is filled, whether loading succeeded or fell
        // back.
        var isIconTaskDone = false
        var isMediaIconTaskDone = false
        var isQrCodeDone = false
        // Set inside the lock before the coroutine starts, so extra posts of check after the first
        // success do nothing.
        var hasHandleDone = false

        // Creates the share image once, after the icon, media icon and QR code are all in place
        val check = Runnable {
            // check is posted through activity.mainHandler and then again through view.post, so
            // the save waits one more main-thread turn after the last flag is set.
            view.post {
                synchronized(activity.shareImageViewBinding) {
                    if (!hasHandleDone && isIconTaskDone && isMediaIconTaskDone && isQrCodeDone) {
                        hasHandleDone = true
                        activity.lifecycleScope.launch {

                            // The name depends only on newsId, so sharing the same news again
                            // reuses the PNG already on disk instead of rendering it again.
                            val resultFile = File(
                                activity.cacheDir.absolutePath + File.separator + "temp_share_image",
                                "share_img_${news.newsId}.png"
                            )
                            Log.e("ShareImage", "ShareImage getShareToImageUri  resultFile=${resultFile.absoluteFile.path}")
                            if (!resultFile.exists()) {
                                withContext(Dispatchers.IO) {
                                    FileHelper.prepareFile(resultFile)
                                    Log.e("ShareImage", "ShareImage getShareToImageUri !resultFile.exists() saveViewAsImage")

                                    val result = activity.saveViewAsImage(
                                        binding.root,
                                        resultFile,
                                        sizeCallback
                                    )
                                    // On success the callback runs inside the IO context, while
                                    // the cached-file branch below calls it from the
                                    // lifecycleScope coroutine on the main thread.
                                    if (result) {
                                        val contentUri = FileProvider.getUriForFile(
                                            activity,
                                            activity.packageName + ".fileprovider",
                                            resultFile
                                        )
                                        onGetContentUri.invoke(resultFile, contentUri)
                                        Log.e("ShareImage", "ShareImage getShareToImageUri !resultFile.exists()  onGetContentUri.invoke")
                                    } else {
                                        // The toast switches to Main because this block runs on
                                        // IO. The file is then deleted so the exists() check does
                                        // not reuse a failed image next time.
                                        withContext(Dispatchers.Main) {
                                            showToast(R.string.server_error)
                                        }
                                        FileHelper.deleteFile(resultFile)
                                    }
                                }
                            } else {
                                Log.e("ShareImage", "ShareImage getShareToImageUri resultFile.exists()  onGetContentUri.invoke")
                                val contentUri = FileProvider.getUriForFile(
                                    activity,
                                    activity.packageName + ".fileprovider",
                                    resultFile
                                )
                                onGetContentUri.invoke(resultFile, contentUri)
                            }
                        }
                    }
                }
            }
        }

        binding.titleText.text = news.mediaName
        binding.subtitleText.text = news.title

        activity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // The share URL becomes the QR content; encoding and pixel copying stay on IO, off
                // the main thread.
                val url = activity.buildShareUrl()
                val qrCodeWidth = DeviceUtils.dpToPx(70F)
                try {
                    val hints: Hashtable<EncodeHintType, Any?> = Hashtable<EncodeHintType, Any?>()
                    hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
                    // A margin of 0 removes the default quiet-zone border around the code.
                    hints[EncodeHintType.MARGIN] = 0
                    val bitMatrix: BitMatrix =
                        MultiFormatWriter().encode(
                            url,
                            BarcodeFormat.QR_CODE,
                            qrCodeWidth.toInt(),
                            qrCodeWidth.toInt(),
                            hints
                        )
                    val w: Int = bitMatrix.getWidth()
                    val h: Int = bitMatrix.getHeight()
                    val pixels = IntArray(w * h)
                    var y: Int
                    // Row-major copy: module (j, i) lands at index i * w + j, e.g. with w = 10,
                    // column 3 of row 2 is pixels[23]. Set modules become opaque black 0xFF000000
                    // and the rest opaque white 0xFFFFFFFF.
                    for (i in 0 until h) {
                        y = i * w
                        for (j in 0 until w) {
                            pixels[y + j] =
                                if (bitMatrix.get(j, i)) -0x1000000 else -1
                        }
                    }
                    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                    bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
                    bitmap
                } catch (e: java.lang.Exception) {
                    // Any encoding failure yields null, which skips setting the badge but still
                    // marks the QR step done, so a failed encode never blocks the share.
                    e.printStackTrace()
                    null
                }
            }?.let {
                binding.badge.setImageBitmap(it)
            }
            isQrCodeDone = true
            activity.mainHandler.post(check)
        }


        activity.loadNewsImage(news) {
            activity.mainHandler.post {
                // A missing news image falls back to the app default drawable; either way the flag
                // is set so check is not held up.
                if (it != null) {
                    binding.icon.setImageDrawable(it)
                } else {
                    binding.icon.setImageResource(R.drawable.app_news_default)
                }
                isIconTaskDone = true
                activity.mainHandler.post(check)
            }

        }
        ImageLoader.with(activity).asDrawable().load(news.mediaIconUrl).listener(
            activity.createImageRequestListener{
                activity.mainHandler.post {
                    // The flag is set before the drawable here, which is harmless because check is
                    // only posted afterwards on the same handler.
                    isMediaIconTaskDone = true
                    if (it != null) {
                        binding.image.setImageDrawable(it)
                    } else {
                        binding.image.setImageResource(R.drawable.ic_default_placeholder)
                    }
                    activity.mainHandler.post(check)
                }
            }).submit()
    }


}
