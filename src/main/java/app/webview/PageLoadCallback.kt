/*
 * Callbacks CustomWebView fires when a page finishes and on listed titles.
 */
package app.webview

interface PageLoadCallback {
    fun onNoDomainTitle()
    fun onPageLoaded()
}
