/*
 * Calls changeOpenNotify on each NoticeItem in NoticeListActivity's adapter whose commentId
 * matches the triple's second value, and whose replyId also matches the third value when that
 * value is nonzero. The loop runs on the main thread over a copy of the item list. setItems and
 * updateEmptyView follow even when nothing matched.
 */
package ui.home

import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.ui.home.NoticeListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NoticeListToggleCoroutine(

    private val activity: NoticeListActivity,

    private val predicate: Triple<Boolean, Long, Long>

) {

    suspend fun invoke() {

        val currentItems =
            activity.adapter?.items ?: return

        val copied =
            currentItems.toMutableList()

        withContext(Dispatchers.Main) {

            for (item in copied) {

                if (item is NoticeModel.NoticeItem) {

                    // A zero reply id matches on the comment id alone
                    if (predicate.third == 0L) {

                        // For example, (_, 5, 0) hits every notice with commentId 5, while (_, 5,
                        // 9) takes the else branch and hits only notices with commentId 5 and
                        // replyId 9.
                        if (
                            predicate.second ==
                            item.notice.commentId
                        ) {

                            item.notice.changeOpenNotify()

                        }

                    } else {

                        if (
                            predicate.second ==
                            item.notice.commentId &&
                            predicate.third ==
                            item.notice.replyId
                        ) {

                            item.notice.changeOpenNotify()

                        }

                    }

                }

            }

        }

        activity.adapter?.setItems(
            copied
        )

        activity.updateEmptyView()

    }

}
