/*
 * Loads one page of comments into CommentListViewModel. On the first call it reads local records
 * for the given id and counts the hidden ones. Each response then posts an adjusted total, plus
 * the next page number paired with a flat list: main comments, their visible replies and a more
 * hint where needed.
 */
package app.reply

import zd.ApiServiceHolder
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.CommentManger
import kotlinx.coroutines.flow.Flow

suspend fun CommentListViewModel.getCommentList(
    start: Long,
    request: Flow<BaseResponse<PageResponse<Comment>>>
) {
    // compareAndSet lets only the first call read local records, and loading stays true
    // afterwards.
    if (loading.compareAndSet(false, true)) {
        comments.clear()
        comments.addAll(repository.db.commentDao().getCommentsByNewsId(start))
        hiddenCount = comments.filter { it.isHide }.size
    }
    ApiServiceHolder.collectRequest(request) {
        if (it.count > 0) {
            // Hidden local comments are subtracted: a count of 10 with 2 hidden posts 8, and a
            // result of 0 or less posts nothing.
            val resp = it.count - hiddenCount
            if (resp > 0) {
                totalCount.postValue(resp)
            }
        }

        val mutableList = mutableListOf<CommentModel>()
        it.list?.forEach { resp ->
            if (!CommentManger.markCommentLikeIsShow(resp, comments)) {
                return@forEach
            }
            mutableList.add(CommentModel.CommentMain(resp))
            var replyCount = 0
            // At most three visible replies are shown under each comment
            for (reply in resp.replyList) {
                if (CommentManger.markCommentReplyLikeIsShow(reply, comments)) {
                    replyCount++
                    mutableList.add(CommentModel.CommentSecondary(reply))
                }
                // Only replies that pass the visibility check are counted, so hidden replies don't
                // use up the three slots.
                if (replyCount == 3) {
                    break
                }
            }
            // The hint depends on the server's replyCount, not on how many replies were shown.
            if (resp.replyCount > 3) {
                mutableList.add(CommentModel.CommentMoreHint(resp))
            }
        }
        pageResult.postValue(Pair(it.nextPage, mutableList))
    }
}
