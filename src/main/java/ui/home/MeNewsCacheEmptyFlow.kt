/*
 * Error handler that emits 0 to the collector, whatever the exception is.
 */
package ui.home

import kotlinx.coroutines.flow.FlowCollector

class MeNewsCacheEmptyFlow {
    suspend fun onError(value: FlowCollector<Long>, exception: Throwable) {
        value.emit(0L)
    }
}
