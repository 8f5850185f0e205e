/*
 * Once the web view reports ready, hides the holder's image overlay and reruns the playback script
 * for its URL; progress values are ignored.
 */
package app.detail

import android.view.View
import app.webview.ProgressCallback

class VideoReadyListener(
    private val holder: FirstParagraphViewHolder,
    private val videoUrl: String
) :
    ProgressCallback {
    override fun onProgress(progress: Int) {}
    override fun isReady() {
        holder.binding.layoutImage.visibility = View.GONE
        holder.runVideoScript(videoUrl)
    }
}
