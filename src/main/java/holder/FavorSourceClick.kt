/*
 * Click handler for a favourite item's source: records the position on the item, then calls the
 * holder's callback with flag 9, which sets it apart from the row click's 0.
 */
package holder

import android.view.View
import com.telrenia.android.localnews.model.LanteTix

class FavorSourceClick(
    val item: LanteTix.Item,
    val position: Int,
    val holder: FavorViewHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        item.position = position
        // 9 marks a click on the source
        holder.onClickLister.invoke(
            view,
            item,
            9
        )
    }
}
