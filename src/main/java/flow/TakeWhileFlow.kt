/*
 * Collects upstream through a CollectWhileCollector so delivery stops at the first value failing
 * predicate; the abort this raises ends upstream collection and is caught here.
 */
package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TakeWhileFlow<T>(
    private val upstream: Flow<T>,
    private val predicate: suspend (T) -> Boolean,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // A fresh collector per collect call gives each collection its own owner identity.
        val collectWhileCollector = CollectWhileCollector(predicate, collector)
        try {
            upstream.collect(collectWhileCollector)
        } catch (e: AbortFlowException) {
            // Only swallow the abort raised by our own collector
            if (e.owner !== collectWhileCollector) {
                throw e
            }
        }
    }
}
