/*
 * Click callback for a user content row's news area; it forwards the clicked view and the
 * UserContent held at creation to the holder's onClickListener, tagged NEWS.
 */
package app.newsfeed2

import android.view.View
import app.kotlin.internal.LambdaBase
import com.telrenia.android.localnews.network.rsp.UserContent

/**
 * 点击处理新闻区.
 */
class NewsSectionClickHandler constructor(
    val handler: UserContentAdapter2.UserContentViewHolder,
    val _content1: UserContent,
) : LambdaBase<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        handler.onClickListener.invoke(
            view,
            _content1,
            UserContentAdapter2.ClickTarget.NEWS
        )
    }
}
