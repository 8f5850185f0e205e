package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdViewHandle
import ui.binding.SplitPanelBinding

/**
 * An ad page of ImageListAdapter: the native ad is shown in binding.second when the adapter gets
 * the "update_ad" payload. adItem destroys the ad handle and drops it, as AdHolder's destroyAction
 * does for the news list.
 */
class AdViewHolder(val binding: SplitPanelBinding) : RecyclerView.ViewHolder(binding.root) {
    var adHandle: AdViewHandle? = null

    val adItem: () -> Unit = {
        adHandle?.destroy()
        adHandle = null
    }
}
