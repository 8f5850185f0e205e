/*
 * Emits a cache size of zero when the flow fails, so it completes normally.
 */
package ui.home

import kotlinx.coroutines.flow.FlowCollector

class CacheSizeCatchHandler {
    suspend fun FlowCollector<Long>.invoke(cause: Throwable) {
        emit(0L)
    }
}
