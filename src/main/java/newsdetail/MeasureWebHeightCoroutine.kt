package newsdetail

import ui.binding.NestedWebPageBinding

class MeasureWebHeightCoroutine(private val binding: NestedWebPageBinding) {
    suspend operator fun invoke() {
        val height = binding.webView.run { measureWebViewContentHeight }
        // When the measured content is no taller than gm.w_2.a, that value is set instead.
        if (gm.w_2.a >= height) {
            binding.webView.setJsCallWebViewContentHeight(gm.w_2.a)
        }
    }
}
