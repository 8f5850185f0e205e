package app.ui.notice

import android.view.View
import app.functions.UnaryFunction
import app.kotlin.internal.LambdaBase
import app.newsfeed2.NoticeListAdapter
import com.telrenia.android.localnews.model.Notice

/**
 * Forwards a click on "more", tagged MORE. view must be the clicked View or the cast throws.
 */
class MoreClickLambda(
    private val holder: NoticeViewHolder,
    private val notice: Notice
) :
    LambdaBase<Any>(1),
    UnaryFunction<Any?, Any> {
    override fun invoke(view: Any?): Any {
        holder.onClickLister
            .invoke(view as View, notice, NoticeListAdapter.NoticeSection.MORE)
        return Unit
    }
}
