/*
 * Removes matching notices from NoticeListActivity's adapter by running NoticeIdPredicate, built
 * from the given pair, over a copy of the items. The adapter and the empty view are updated only
 * if removeIf reported a removal.
 */
package ui.home

import com.telrenia.android.localnews.ui.home.NoticeListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NoticeListRemoveCoroutine(

    private val activity: NoticeListActivity,

    private val predicate: Pair<Long, Boolean>

) {

    suspend fun invoke() {

        val currentItems =
            activity.adapter?.items ?: return

        // toMutableList makes a new list, so removeIf on Dispatchers.Default works on that copy
        // and not on the list the adapter holds.
        val taskItems =
            currentItems.toMutableList()

        val isRemoved =
            withContext(Dispatchers.Default) {

                taskItems.removeIf(
                    NoticeIdPredicate(predicate)
                )

            }

        if (isRemoved) {

            activity.adapter?.setItems(
                taskItems
            )

            activity.updateEmptyView()

        }

    }

}
