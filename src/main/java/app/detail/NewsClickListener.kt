/*
 * Forwards a clicked view to the holder's onClickLister, together with the News item this listener
 * was built with and code 2002.
 */
package app.detail

import android.view.View
import app.kotlin.internal.LambdaBase
import app.functions.UnaryFunction
import com.telrenia.android.localnews.model.News

class NewsClickListener(
    private val holder: FirstParagraphViewHolder,
    private val item: News
) : LambdaBase<Unit>(1), UnaryFunction<View, Unit> {
    override fun invoke(it: View) {
        holder.onClickLister.invoke(it, item, 2002)
    }
}
