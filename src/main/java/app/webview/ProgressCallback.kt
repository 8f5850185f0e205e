/*
 * Receives CustomWebView's load progress and a call on each received title.
 */
package app.webview

interface ProgressCallback {
    fun onProgress(progress: Int)
    fun isReady()
}
