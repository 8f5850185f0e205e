/*
 * Mirrors web view progress in the progress bar and runs one post-load step per load. The shared
 * BooleanRef is reset by any progress below 100, and the next 100 sets it and either lays out the
 * web view or measures its height.
 */
package newsdetail

import android.view.View
import androidx.lifecycle.lifecycleScope
import ui.binding.NestedWebPageBinding
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.launch
import app.webview.ProgressCallback

class WebProgressCallback(
    private val loadState: BooleanRef,
    private val binding: NestedWebPageBinding,
    private val fragment: NewsContentWebFragment
) : ProgressCallback {
    override fun onProgress(progress: Int) {
        if (loadState.element && progress != 100) {
            loadState.element = false
        }

        binding.loadProgress.visibility = if (progress == 100) View.GONE else View.VISIBLE
        binding.loadProgress.progress = progress

        // Further reports of 100 are ignored until a lower value starts a new load.
        if (progress == 100 && !loadState.element) {
            loadState.element = true
            if (fragment.currentNews != null) {
                val b = fragment.binding as NestedWebPageBinding?
                if (b != null) {
                    // Auto-scroll is used once: the flag is cleared and the suspending layout runs
                    // in lifecycleScope.
                    if (fragment.isAutoScrollEnabled) {
                        b.loadLayout.visibility = View.GONE
                        fragment.isAutoScrollEnabled = false

                        fragment.lifecycleScope.launch {
                            LayoutWebContentCoroutine(fragment, b).invoke()
                        }
                    } else {
                        fragment.measureWeHeightByJs(false)
                    }
                }
            }
        }
    }

    override fun isReady() {}
}
