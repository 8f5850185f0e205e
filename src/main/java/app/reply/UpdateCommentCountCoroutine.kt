/*
 * Writes a news item's comment count to the local database.
 */
package app.reply

suspend fun CommentListViewModel.updateNewsCommentCount(
    articleId: Long,
    commentCount: Int
) {
    repository.db.newsDao().updateCommentCount(articleId, commentCount)
}
