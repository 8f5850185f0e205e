/*
 * Forwards a click to holder.onClick with the tag "close" and code 1.
 */
package app.adapter

import android.view.View

class CloseClickHandler(val holder: PhotoHolder) :
    (View) -> Unit {
    override fun invoke(v: View) {
        holder.onClick(v, "close", 1)
    }
}
