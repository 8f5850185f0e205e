/*
 * Click callback forwarding a tap to the holder's listener with the stored position and category;
 * the view is ignored.
 */
package app.adapter

import android.view.View
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

class CategoryClickHandler(
    val holder: CategoryViewHolder,
    val position: Int,
    val category: NewsTopCategory
) :
    (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickListener(position, category)
    }
}
