/*
 * Builds a cold Flow that reruns a database query whenever the named tables are invalidated. For
 * each collection, a worker on the chosen dispatcher registers the observer, calls the callable
 * once per channel signal and forwards each result through a rendezvous channel, removing the
 * observer in finally.
 */
package app.lambda

import androidx.room.RoomDatabase
import androidx.room.TransactionElement
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.util.concurrent.Callable

fun createFlow(
    db: RoomDatabase,
    inTransaction: Boolean,
    tableNames: Array<String>,
    callable: Callable<Any?>
): Flow<Any?> = flow {
    coroutineScope {
        // CONFLATED holds at most one pending signal, so several invalidations during one query
        // cause only a single rerun.
        val invalidationChannel = Channel<Unit>(CONFLATED).also {
            // Signal the channel whenever the observed tables are invalidated
            val observer = CreateFlowObserver(tableNames, it)
            it.trySend(Unit) // Initial signal to perform the query.

            val currentContext = coroutineContext
            // The dispatcher of an enclosing transaction is used first; otherwise inTransaction
            // picks between the two dispatchers.
            val dispatcher = currentContext[TransactionElement]?.transactionDispatcher
                ?: if (inTransaction) getTransactionDispatcher(db) else getQueryDispatcher(db)
            val backed = Channel<Any?>()
            launch(dispatcher) {
                db.invalidationTracker.addObserver(observer)
                try {
                    for (ignored in it) {
                        val result = callable.call()
                        backed.send(result)
                    }
                } finally {
                    db.invalidationTracker.removeObserver(observer)
                }
            }
            emitAll(backed)
        }
    }
}
