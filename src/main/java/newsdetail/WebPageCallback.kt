/*
 * Reacts to web page load events; when the page has no domain title, clears the fragment's
 * first-load flag and turns its loading state on.
 */
package newsdetail

import ui.binding.NestedWebPageBinding
import app.webview.PageLoadCallback

class WebPageCallback(
    private val binding: NestedWebPageBinding,
    private val fragment: NewsContentWebFragment
) : PageLoadCallback {
    override fun onPageLoaded() {

    }

    override fun onNoDomainTitle() {
        val webView = binding.webView
        fragment.isFirstLoad = false
        fragment.setLoading(true)
    }
}
