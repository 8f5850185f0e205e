/*
 * Measures the fragment's web view with unspecified size specs and passes the measured height to
 * setMeasureWebViewContentHeight; it does nothing when the binding is null.
 */
package newsdetail

import ui.binding.NestedWebPageBinding

internal fun measureWebHeightContinuation(fragment: NewsContentWebFragment) {
        val binding = fragment.binding as NestedWebPageBinding?
        if (binding != null) {
            binding.webView.measure(0, 0)
            val measuredHeight: Int = binding.webView.measuredHeight
            binding.webView.setMeasureWebViewContentHeight(measuredHeight)
        }
    }
