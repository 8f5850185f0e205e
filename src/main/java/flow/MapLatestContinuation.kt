/*
 * Runs block on element and emits the result to collector.
 */
package flow

import kotlinx.coroutines.flow.FlowCollector

private suspend fun <T, R> mapLatestContinuation(
    collector: FlowCollector<R>,
    element: T,
    block: suspend (T) -> R
) {
    collector.emit(block.invoke(element))
}
