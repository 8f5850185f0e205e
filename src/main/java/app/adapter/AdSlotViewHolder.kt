package app.adapter

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdViewHandle
import ui.binding.DualPanelBinding

/**
 * A native ad slot between the paragraphs of a news detail. The screen loads the ad while the slot
 * is on screen (isAdLoaded) and destroys adView when it leaves.
 */
class AdSlotViewHolder(val binding: DualPanelBinding) : RecyclerView.ViewHolder(binding.root) {
    var isAdLoaded = false
    var adView: AdViewHandle? = null
    val trackedView: View = binding.root

    companion object {
        /** The slots' shared placeholder, built once; dropped when the ui mode changes. */
        @JvmField
        var placeholderDrawable: Drawable? = null
    }
}
