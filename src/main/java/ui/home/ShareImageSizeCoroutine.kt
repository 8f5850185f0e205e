/*
 * Measures the temp_share_image folder under the app cache directory with directorySize and emits
 * its size in bytes to the collector.
 */
package ui.home

import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

suspend fun NewsCacheViewModel.ShareImageSizeCoroutine(
    collector: FlowCollector<Long>
) {
    val context = NewsApplication.getAppContext()
    val cacheDirectory = File(context.getCacheDir().absolutePath + File.separator + "temp_share_image")
    val sizeInByte = directorySize(cacheDirectory)
    collector.emit(sizeInByte)
}
