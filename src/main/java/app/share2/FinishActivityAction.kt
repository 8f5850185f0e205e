/*
 * Called as a no-argument function, it just finishes the share activity.
 */
package app.share2

import com.telrenia.android.localnews.ui.share.ShareAppActivity

/**
 * 完成当前活动的类
 */
class FinishActivityAction(private val activity: ShareAppActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
