package flow

import java.util.concurrent.CancellationException

/**
 * Thrown by CollectWhileCollector to stop the upstream collection of a TakeWhileFlow; owner is the
 * collector that threw it, so the flow only swallows its own abort. (kotlinx.coroutines keeps its
 * own AbortFlowException internal.)
 */
internal class AbortFlowException(val owner: Any) :
    CancellationException("Flow was aborted, no more elements needed") {

    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
