package com.google.gson.internal

/**
 * The flow bus's logger (CommonBusBeforeObserveEvent). Nothing is logged while logger is null, and
 * nothing in the app sets it.
 */
object FlowBusLog {

    fun interface Logger {
        fun log(msg: String)
    }

    @JvmField
    var logger: Logger? = null
}
