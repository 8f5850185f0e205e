/*
 * Room invalidation observer for the given tables; each invalidation pushes a non-suspending
 * trySend signal into the channel.
 */
package app.lambda

import androidx.room.InvalidationTracker
import kotlinx.coroutines.channels.Channel

class CreateFlowObserver(
    tableNames: Array<String>,
    val channel: Channel<Unit>
) : InvalidationTracker.Observer(tableNames) {
    override fun onInvalidated(tables: Set<String>) {
        channel.trySend(Unit)
    }
}
