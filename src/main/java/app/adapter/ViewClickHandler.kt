/*
 * Forwards a click to the holder's listener with the view, label and constant 2008.
 */
package app.adapter

import android.view.View

class ViewClickHandler(val holder: ActionViewHolder, val label: String) :
    (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickListener(view, label, 2008)
    }
}
