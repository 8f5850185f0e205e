/*
 * Calls the DAO's resetNewsRead, then posts true to the owner's unreadState.
 */
package app.readnews

class MarkUnReadCoroutine(
    private val owner: ReadNewsViewModel
) {
    suspend fun markUnRead() {
        owner.repository.db.newsDao().resetNewsRead()
        owner.unreadState.postValue(true)
    }
}
