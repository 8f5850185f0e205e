/*
 * Click callback for a notice row. It forwards the clicked view and its notice to the holder's
 * onClickLister, tagged as the NOTICE section, and returns Unit.
 */
package app.ui.notice

import android.view.View
import app.functions.UnaryFunction
import app.kotlin.internal.LambdaBase
import app.newsfeed2.NoticeListAdapter
import com.telrenia.android.localnews.model.Notice

class NoticeClickLambda(
    private val holder: NoticeViewHolder,
    private val notice: Notice
) : LambdaBase<Any>(1), UnaryFunction<Any?, Any> {
    /**
     * view must be the clicked View; anything else throws ClassCastException.
     */
    override fun invoke(view: Any?): Any {
        holder.onClickLister.invoke(
            view as View,
            notice,
            NoticeListAdapter.NoticeSection.NOTICE
        )
        return Unit
    }
}
