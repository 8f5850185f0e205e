/*
 * Forwards a tapped share item to the activity, which handles the chosen share method.
 */
package app.share2

import com.telrenia.android.localnews.ui.share.ShareAppActivity
import share.ShareItem

class ShareItemClickHandler(private val activity: ShareAppActivity) : (ShareItem) -> Unit {

    override fun invoke(item: ShareItem) {
        activity.onShareMethodSelected(item)
    }
}
