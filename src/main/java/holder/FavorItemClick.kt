/*
 * Click handler for a favourite row: stores the adapter position on the item, then reports it
 * through the holder's callback with flag 0.
 */
package holder

import android.view.View
import com.telrenia.android.localnews.model.LanteTix

class FavorItemClick(
    val item: LanteTix.Item,
    val position: Int,
    val holder: FavorViewHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        item.position = position
        holder.onClickLister.invoke(
            view,
            item,
            0
        )
    }
}
