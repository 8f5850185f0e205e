/*
 * Estimates the storage size of all cached news from the DAO and emits it as one Long.
 */
package ui.home

import kotlinx.coroutines.flow.FlowCollector

class MeNewsCacheFlowCollector(
    private val viewModel: NewsCacheViewModel
) {
    suspend fun emitTo(collector: FlowCollector<Long>) {
        val dao = viewModel.newsDb.newsDao()
        val newsArray = dao.getAllNewsArray()
        val count = dao.getNewsCount()

        // This is an Int sum. For example, 4 loaded items totalling 2000 with a count of 10 give
        // 10 / 4 * 2000 = 5000.
        var storageSize = 0
        for (news in newsArray) {
            storageSize += news.deduceStorageSize()
        }

        // Scales the size of the loaded news up to the full news count
        val newsBytes = if (storageSize != 0 && newsArray.isNotEmpty()) {
            ((count.toFloat() / newsArray.size) * storageSize).toLong()
        } else {
            // An empty array or a zero summed size yields 0, which also avoids dividing by zero.
            0L
        }

        collector.emit(newsBytes)
    }
}
