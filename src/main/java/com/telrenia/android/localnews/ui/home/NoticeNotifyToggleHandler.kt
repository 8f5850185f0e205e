/*
 * Callback that negates the constructor notice's isOpenNotify state and launches setCommentRemind
 * with that notice's comment, reply and news ids.
 */
package com.telrenia.android.localnews.ui.home

import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.model.Notice
import kotlinx.coroutines.launch

class NoticeNotifyToggleHandler(val activity: NoticeListActivity,
                             val notice: Notice) : (Notice) -> Unit {
    override fun invoke(item: Notice) {
        val viewModel = activity.viewModel
        val newsId = notice.newsId
        val commentId = notice.commentId
        val replyId = notice.replyId
        // For example, a notice with notifications on sends false, and one with them off sends
        // true.
        val openNotify = !notice.isOpenNotify()
        viewModel.viewModelScope.launch {
            viewModel.setCommentRemind(
                commentId,
                replyId,
                newsId,
                openNotify
            )
        }
    }
}
