/*
 * Callback contract that every listener adapter in this package implements.
 */
package app.ads2

interface AdListener2 {
    fun onAdShown(platformId: Int)
    fun onAdClosed(closed: Boolean)
    fun onAdLoaded()
    fun onAdClicked(platformId: Int)
}
