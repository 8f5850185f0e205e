/*
 * Passes the clicked view and this handler's url to holder.onClickListener.
 */
package app.adapter

import android.view.View

class LinkClickHandler(
    val holder: LinkHolder,
    val url: String
) : (View) -> Unit {
    override fun invoke(v: View) {
        holder.onClickListener(v, url)
    }
}
