package news.ads

/**
 * What the splash screen does around a fullscreen ad: showLoading moves on to the next screen
 * (no ad, or the ad failed), hideLoading marks the ad as on screen, trackAdShown follows the show,
 * onClose is called when the ad is closed.
 */
interface AdUiCallback {
    fun showLoading()
    fun hideLoading()
    fun trackAdShown()
    fun onClose()
}
