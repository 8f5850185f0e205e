package app.ui.notice

import android.view.View
import app.functions.UnaryFunction
import app.kotlin.internal.LambdaBase
import app.newsfeed2.NoticeListAdapter
import com.telrenia.android.localnews.model.Notice

/**
 * Forwards a news click tagged NEWS. view must be the clicked View.
 */
class NewsClickLambda(
    private val holder: NoticeViewHolder,
    private val notice: Notice
) :
    LambdaBase<Any>(1),
    UnaryFunction<Any?, Any> {
    override operator fun invoke(view: Any?): Any {
        holder.onClickLister.invoke(view as View, notice, NoticeListAdapter.NoticeSection.NEWS)
        return Unit
    }
}
