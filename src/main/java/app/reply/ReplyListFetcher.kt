/*
 * Fetches one page of replies for a comment, filters and marks them with local hide and like
 * records, and posts the page to the model's replies LiveData, or posts null on failure.
 */
package app.reply

import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import zd.ApiServiceHolder

internal suspend fun RepliesListModel.getReplyList(newsId: Long, commentId: Long, pageNo: Int, fromRemind: Boolean) {

	// Local hide/like records are only loaded once
	if (this.loading.compareAndSet(false, true)) {
		val commentsByUser = this.db.commentDao().getCommentsByUser(newsId, commentId)

		val hiddenReplyIds = this.hiddenReplyIds
		hiddenReplyIds.addAll(commentsByUser.filter { it.isHide }.map { it.replyId })
		val likedReplyIds = this.likedReplyIds
		likedReplyIds.addAll(commentsByUser.filter { it.isLike }.map { it.replyId })
	}

	val params = HashMap<String, String>().apply {
		put("news_id", newsId.toString())
		put("comment_id", commentId.toString())
		put("page_no", pageNo.toString())
		put("from_remind", if (fromRemind) "1" else "0")
	}

	val result = ApiServiceHolder.fetchWithDefaults {
		fetchReplyList(params)
	}

	// Null data, a non-null error, a nonzero code or a missing payload all post null.
	result.data?.let {
		if (result.error == null && it.code == 0) {
			if (it.data != null) {
				it.data?.run {
					var mutableList: MutableList<ReplyComment> = this.list.toMutableList()
					// Removes every reply the ReplyIdFilter built from this model matches, before
					// liked flags are set.
					mutableList.removeIf(ReplyIdFilter(this@getReplyList))

					mutableList.forEach { reply ->
						if (this@getReplyList.likedReplyIds.contains(reply.id)) {
							reply.like = 1
						}
					}

					if (pageNo == 1) {
						// The parent comment's like state is stored in likedReplyIds under id 0.
						this.comment.like = if (this@getReplyList.likedReplyIds.contains(0L)) 1 else 0
					}

					this.list = mutableList
					this@getReplyList.replies.postValue(this)
				}
			} else {
				this.replies.postValue(null)
			}
		} else {
			this.replies.postValue(null)
		}
	} ?: this.replies.postValue(null)
}
