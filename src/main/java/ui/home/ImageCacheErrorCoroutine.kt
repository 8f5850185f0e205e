/*
 * On any exception, emits 0 so the size flow still yields a value.
 */
package ui.home

import kotlinx.coroutines.flow.FlowCollector

suspend fun NewsCacheViewModel.ImageCacheErrorCoroutine(
    collector: FlowCollector<Long>,
    exception: Throwable
) {
    collector.emit(value = 0)
}
