/*
 * On ad load, switches the holder's root height to WRAP_CONTENT; reassigning layoutParams makes
 * the view request a new layout, which editing the object alone does not.
 */
package app.adapter

import android.view.ViewGroup
import app.ads2.AdListener2

class WrapHeightUpdater(val holder: AdHolder) : AdListener2 {
    override fun onAdClicked(adType: Int) {
    }

    override fun onAdShown(adType: Int) {
    }

    override fun onAdClosed(isCloseFree: Boolean) {
    }

    override fun onAdLoaded() {
        val lp = holder.binding.root.layoutParams
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        holder.binding.root.layoutParams = lp
    }
}
