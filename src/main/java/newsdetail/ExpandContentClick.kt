/*
 * Click handler that expands a nested web page by marking the web view expanded, syncing scroll
 * positions and hiding the expand control.
 */
package newsdetail

import android.view.View
import ui.binding.NestedWebPageBinding

class ExpandContentClick(val binding: NestedWebPageBinding) : Function1<View, Unit> {
    override fun invoke(view: View) {
        binding.webView.isExpanded = true
        binding.webView.scrollTo(0, binding.webView.scrollOffset)
        binding.scrollView.scrollTo(0, 0)
        binding.fullExpandContent.visibility = View.GONE
    }
}
