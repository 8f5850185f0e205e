/*
 * Forwards a click, with the captured content string and code 2004, to the holder's onClickLister.
 */
package app.detail

import android.view.View

class HolderLinkClick(
    private val holder: DetailContentViewHolder,
    private val newsContent: String,
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        holder.onClickLister.invoke(it, newsContent, 2004)
    }
}
