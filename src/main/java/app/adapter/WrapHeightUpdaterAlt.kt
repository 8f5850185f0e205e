/*
 * Once an ad loads, the holder's root height becomes WRAP_CONTENT and is reapplied through
 * layoutParams so a new layout is requested; the other callbacks do nothing.
 */
package app.adapter

import android.view.ViewGroup
import app.ads2.AdListener2

class WrapHeightUpdaterAlt(val holder: AdHolder) : AdListener2 {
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
