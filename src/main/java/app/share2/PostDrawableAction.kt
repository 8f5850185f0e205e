/*
 * Runs the wrapped drawable callback by posting it to the activity's mainHandler, so it executes
 * later on that handler's thread rather than inside invoke.
 */
package app.share2

import android.graphics.drawable.Drawable
import com.telrenia.android.localnews.ui.share.ShareAppActivity

/**
 * 发送到主线程并执行回调的类
 */
class PostDrawableAction(
    private val activity: ShareAppActivity,
    private val callback: (Drawable?) -> Unit
) : (Drawable?) -> Unit {

    override fun invoke(drawable: Drawable?) {
        activity.mainHandler.post { callback(drawable) }
    }
}
