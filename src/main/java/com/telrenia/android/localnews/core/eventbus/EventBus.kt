package com.telrenia.android.localnews.core.eventbus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * App-wide event bus. Events are keyed by a name (callers use the event class's name); each name
 * has one SharedFlow. Events are not sticky: one posted while nobody observes its name is dropped.
 * An observer collects for as long as its LifecycleOwner lives; the collection is cancelled when
 * the owner is destroyed.
 */
class EventBus {

    val eventFlows: HashMap<String, MutableSharedFlow<Any>> = HashMap()

    fun getEventFlow(eventName: String): MutableSharedFlow<Any>? =
        synchronized(eventFlows) { eventFlows[eventName] }

    private fun flowFor(eventName: String): MutableSharedFlow<Any> =
        synchronized(eventFlows) {
            eventFlows.getOrPut(eventName) { MutableSharedFlow(extraBufferCapacity = Int.MAX_VALUE) }
        }

    /**
     * Runs onReceived on dispatcher for each event posted under eventName while owner lives.
     */
    fun <T : Any> observeEvent(
        owner: LifecycleOwner,
        eventName: String,
        dispatcher: CoroutineDispatcher,
        onReceived: (T) -> Unit
    ): Job {
        val flow = flowFor(eventName)
        return owner.lifecycleScope.launch(dispatcher) {
            flow.collect { value ->
                @Suppress("UNCHECKED_CAST")
                onReceived(value as T)
            }
        }
    }

    /**
     * Hands value to every current observer of eventName. Safe to call from any thread.
     */
    fun post(eventName: String, value: Any) {
        getEventFlow(eventName)?.tryEmit(value)
    }
}
