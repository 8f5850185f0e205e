/*
 * Measures the image disk cache folder inside the app cache directory and emits its size once to
 * the given collector. When the cache directory is null, or the folder is neither present nor
 * creatable, it emits 0. Otherwise, the summing is done by the view model's directorySize.
 */
package ui.home

import android.util.Log
import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class CacheSizeFlowCollector(
    private val viewModel: NewsCacheViewModel
) {
    suspend fun collect(collector: FlowCollector<Long>) {
        val cacheDir = NewsApplication.getApplication().cacheDir
        val directory = if (cacheDir != null) {
            val result = File(cacheDir, "image_manager_disk_cache")
            // mkdirs runs only when the path is not already a directory, and a failed create leads
            // to the 0 result.
            if (result.isDirectory || result.mkdirs()) {
                result
            } else {
                null
            }
        } else {
            if (Log.isLoggable("Glide", Log.ERROR)) {
                Log.e("Glide", "default disk cache dir is null")
            }
            null
        }
        if (directory == null) {
            collector.emit(0L)
        } else {
            val size = viewModel.directorySize(directory)
            collector.emit(size)
        }
    }
}
