/*
 * Adds a lifecycle observer to the owner so that, when the owner reaches ON_DESTROY, the named
 * event's flow is taken out of the bus's eventFlows map, but only if nothing still subscribes to
 * it.
 */
package com.common.android.flowbus.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.internal.FlowBusLog
import com.telrenia.android.localnews.core.eventbus.EventBus

/**
 * 订阅一个消息，并处理了LifecycleOwner被注销后，长时间未删除的情况
 */
class CommonBusBeforeObserveEvent(
   private val owner: LifecycleOwner,
   private val bus: EventBus,
   private val eventName: String) {

    /**
     * Each call adds another observer to the owner's lifecycle, so repeated calls run this check
     * once per call.
     */
    fun onBeforeObserveEventInvoke() {
        //前置操作
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // This local shadows the callback's event parameter; a null flow skips the
                    // cleanup entirely.
                    var event = bus.getEventFlow(eventName)
                    if (event != null) {
                        // Drop the event once its owner is gone and nobody subscribes any more
                        if (event.subscriptionCount.value <= 0) {
                           // The message is logged only when a logger is set.
                           FlowBusLog.logger?.apply {
                               log("auto remove observeEvent:$eventName")
                           }
                            bus.eventFlows.remove(eventName)
                        }
                    }
                }
            }
        })

    }

}
