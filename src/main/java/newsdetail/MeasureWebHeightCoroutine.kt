package newsdetail

import ui.binding.NestedWebPageBinding

class MeasureWebHeightCoroutine(private val binding: NestedWebPageBinding) {
    suspend operator fun invoke() {
        val height = binding.webView.run { measureWebViewContentHeight }
        // When the measured content is no taller than the height the page reported, that height is set instead.
        if (NewsContentWebFragment.webHeight >= height) {
            binding.webView.setJsCallWebViewContentHeight(NewsContentWebFragment.webHeight)
        }
    }
}
