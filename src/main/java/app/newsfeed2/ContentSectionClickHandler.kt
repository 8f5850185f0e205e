/*
 * Click callback for a user content row's content area; it forwards the clicked view and the
 * UserContent held at creation to the holder's onClickListener, tagged CONTENT.
 */
package app.newsfeed2

import android.view.View
import app.kotlin.internal.LambdaBase
import com.telrenia.android.localnews.network.rsp.UserContent

/**
 * 点击处理内容区.
 */
class ContentSectionClickHandler constructor(
    val handler: UserContentAdapter2.UserContentViewHolder,
    val _content: UserContent,
) : LambdaBase<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        handler.onClickListener.invoke(
            view,
            _content,
            UserContentAdapter2.ClickTarget.CONTENT
        )
    }
}
