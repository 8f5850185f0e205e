/*
 * Sizes the web view to fill a viewport, then asks the fragment to measure content height by
 * script.
 */
package newsdetail

import android.widget.LinearLayout
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import ui.binding.CommentPanelBinding
import ui.binding.NestedWebPageBinding
import app.news.util.getScreenSize

class LayoutWebContentCoroutine(
    private val fragment: NewsContentWebFragment,
    private val binding: NestedWebPageBinding
) {
    suspend operator fun invoke() {
        val activity = fragment.activity
        // Inside NewsDetailActivity the comment panel's fragment container height is used; any
        // other host falls back to the screen height.
        val size = if (activity is NewsDetailActivity) {
            val panelBinding = activity.binding
            (panelBinding as CommentPanelBinding).fragmentContainer.height
        } else fragment.requireActivity().getScreenSize().y

        // -1 is MATCH_PARENT for the width.
        binding.webView.layoutParams = LinearLayout.LayoutParams(-1, size)
        fragment.measureWeHeightByJs(true)
    }
}
