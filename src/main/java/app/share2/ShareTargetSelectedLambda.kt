/*
 * Callback for a chosen share target: the activity handles the item first, then the share dialog,
 * if present, is dismissed.
 */
package app.share2

import app.functions.UnaryFunction
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import share.ShareItem
import kotlin.jvm.internal.Lambda

class ShareTargetSelectedLambda(
    private val activity: ShareAppActivity
) : Lambda<Unit>(1), UnaryFunction<ShareItem, Unit> {

    override fun invoke(item: ShareItem) {
        activity.onShareMethodSelected(item)
        activity.shareImageToDialog?.dismiss()
    }

}
