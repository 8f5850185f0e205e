/*
 * Renders a View into a PNG file, optionally letterboxing it to a requested aspect ratio. The
 * function first waits for the view to have a non-zero size, then draws it into an ARGB bitmap. It
 * writes that bitmap directly, or centres a scaled copy of it on a black canvas. Failures are
 * logged and returned as false, while coroutine cancellation is rethrown.
 */
package app.share2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.Log
import android.view.View
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * 保存视图为图片的文件
 * 
 * @param view 要保存的视图
 * @param scale 输出图片的宽高比例，宽或高不大于0时不调整比例
 * @param file 要保存的文件
 * @return 是否保存成功
 */
suspend fun saveViewAsImage(
    view: View,
    scale: Pair<Int, Int>,
    file: File
): Boolean {
    // Counts the one-second waits, and is included in the logs when the size never becomes
    // available.
    var tryCount = 0
    return try {
        var w = try {
            view.width
        } catch (t: Throwable) {
            Log.e("ShareImage", "ShareImage saveViewAsImage 宽异常 ${-1}")
            0
        }
        var h = try {
            view.height
        } catch (t: Throwable) {
            0
        }
        Log.e("ShareImage", "ShareImage saveViewAsImage 获取控件宽高-1 view.width=${w}, view.height=${h}")
        // 视图尚未完成布局时，每秒重试一次，最多 5 次
        while (!((w > 0 && h > 0) || tryCount >= 5)) {
            // Five retries mean at most about five seconds of waiting and six size reads in total.
            tryCount++
            delay(1_000)
            w = try {
                view.width
            } catch (t: Throwable) {
                Log.e("ShareImage", "ShareImage saveViewAsImage 宽异常 tryCount=$tryCount")
                0
            }
            h = try {
                view.height
            } catch (t: Throwable) {
                Log.e("ShareImage", "ShareImage saveViewAsImage 高异常 tryCount=$tryCount")
                0
            }
            Log.e("ShareImage", "ShareImage saveViewAsImage 获取控件宽高 tryCount=$tryCount view.width=${w}, view.height=${h}")
        }
        // If the size is still zero after the retries, the view was never laid out, so no file is
        // written and false is returned.
        if (w > 0 && h > 0) {
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            val result = if (scale.first > 0 && scale.second > 0) {
                val resultWidth = bitmap.width
                // The height follows the requested ratio at the captured width, multiplying before
                // dividing to reduce integer truncation. For example, width 1080 with scale (4, 5)
                // gives 5 * 1080 / 4 = 1350. A result of 0 makes createBitmap throw, which ends in
                // the false branch below.
                val resultHeight = scale.second * resultWidth / scale.first
                val resultBitmap =
                    Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888)
                val resultCanvas = Canvas(resultBitmap)
                resultCanvas.drawColor(Color.BLACK)
                // 等比缩放原图并居中绘制到目标画布
                val srcWidth = bitmap.width.toFloat()
                val srcHeight = bitmap.height.toFloat()
                // Picks the factor that fits the whole source inside the target. Example: a
                // 1080x1920 source into 1080x1350 gives 0.5625, which is not above 0.8, so ratio =
                // 1350 / 1920 = 0.703125. The draw size is then 759x1350 at left 160.5, top 0,
                // with black bars at the sides.
                val ratio = if (srcWidth / srcHeight > resultWidth.toFloat() / resultHeight) {
                    resultWidth / srcWidth
                } else {
                    resultHeight / srcHeight
                }
                val drawWidth = (srcWidth * ratio).toInt()
                val drawHeight = (srcHeight * ratio).toInt()
                val left = (resultWidth - drawWidth) / 2.0f
                val top = (resultHeight - drawHeight) / 2.0f
                val paint = Paint()
                paint.isAntiAlias = true
                paint.isFilterBitmap = true
                // A null source rect draws the whole bitmap scaled into the destination rectangle,
                // and bitmap filtering smooths the downscale.
                resultCanvas.drawBitmap(bitmap, null, RectF(left, top, drawWidth + left, drawHeight + top), paint)
                resultBitmap
            } else {
                bitmap
            }

            // PNG is lossless, so the quality argument has no effect, and use closes the stream
            // even if compress throws.
            file.outputStream().use { fos ->
                result.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
            }
            true
        } else {
            Log.e("ShareImage", "ShareImage saveViewAsImage 获取控件宽高失败 tryCount=$tryCount view.width=${w}, view.height=${h}")
            false
        }
    } catch (e: CancellationException) {
        // Cancellation, for example from delay, must propagate. Without this, the Throwable catch
        // below would swallow it and report it as an ordinary failure.
        throw e
    } catch (t: Throwable) {
        // Any failure other than cancellation, including writing the file, is logged and
        // reported as false instead of being thrown.
        Log.e("ShareImage", "ShareImage saveViewAsImage ERR:${t.stackTraceToString()}")
        false
    }
}
