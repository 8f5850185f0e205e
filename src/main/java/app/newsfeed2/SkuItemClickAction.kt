/*
 * Wraps one SkuItem as a view click callback that forwards the view and item to the SkuAdapter's
 * optional onItemClick, doing nothing while that is null.
 */
package app.newsfeed2

import android.view.View
import com.telrenia.android.localnews.network.rsp.pay.SkuItem
import kotlin.jvm.internal.Lambda

class SkuItemClickAction(val adapter: SkuAdapter, val skuItem: SkuItem) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onItemClick?.invoke(view, skuItem)
    }
}
