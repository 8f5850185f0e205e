/*
 * Click callback for a row of UserContentAdapter: when invoked with the clicked view, it forwards
 * that view and the captured UserContent to the holder's onClickListener, tagged ContentType.NEWS.
 */
package app.newsfeed2

import android.view.View
import com.telrenia.android.localnews.network.rsp.UserContent
import kotlin.jvm.internal.Lambda

class UserContentClickLambda(
    val owner: UserContentAdapter.UserContentViewHolder,
    val userContent: UserContent,
) : Lambda<Unit>(1),
    (View) -> Unit {

    override fun invoke(view: View) {
        owner.onClickListener.invoke(
            view,
            userContent,
            UserContentAdapter.ContentType.NEWS,
        )
    }
}
