/*
 * Forwards values while predicate holds; the first failing value is dropped and throws an
 * AbortFlowException owned by this collector.
 */
package flow

import kotlinx.coroutines.flow.FlowCollector

internal class CollectWhileCollector<T>(
    private val predicate: suspend (T) -> Boolean,
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (predicate(value)) {
            downstream.emit(value)
        } else {
            throw AbortFlowException(this)
        }
    }
}
