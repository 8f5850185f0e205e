package app.share2

import android.graphics.drawable.Drawable
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity

/**
 * Action class to handle posting a drawable task to be executed on the main thread.
 */
class PostNewsDrawableAction(
    private val activity: ShareAppActivity,
    private val callback: (Drawable?) -> Unit,
    private val news: News
) : (Drawable?) -> Unit {

    /**
     * The callback runs later on the main handler, even when the drawable is null; the news is not
     * read here.
     */
    override fun invoke(drawable: Drawable?) {
        activity.mainHandler.post { callback(drawable) }
    }
}
