package app.popup

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.telrenia.android.localnews.ui.push.HotCommentNewsPushActivity
import com.bumptech.glide.request.RequestListener

/**
 * The failure path of h hands position and title to setCommenterHeader, and a always returns
 * false.
 */
class PushImageLoadListener(val activity: HotCommentNewsPushActivity, val position: Int, val title: String): RequestListener<Drawable> {

    override fun h(e: GlideException?): Boolean {
        activity.setCommenterHeader(position, title)
        return true
    }

    override fun a(resource: Drawable?): Boolean {
        return false
    }
}
