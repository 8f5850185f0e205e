/*
 * Holds an ad row's binding and its current ad handle; destroyAction by default destroys adView
 * and then clears it, so calling it again does nothing further.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdViewHandle
import ui.binding.ItemHeaderBinding2

class AdHolder(val binding: ItemHeaderBinding2) :
    RecyclerView.ViewHolder(binding.root) {
    var adView: AdViewHandle? = null
    var destroyAction: () -> Unit = DestroyAdAction()

    private inner class DestroyAdAction :
        () -> Unit {
        override fun invoke() {
            adView?.destroy()
            adView = null
        }
    }
}
