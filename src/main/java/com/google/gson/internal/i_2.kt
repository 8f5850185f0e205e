package com.google.gson.internal

/**
 * The flow bus's logger (CommonBusBeforeObserveEvent). Nothing is logged while f is null, and
 * nothing in the app sets it.
 */
object i_2 {

    fun interface Logger {
        fun log(msg: String)
    }

    @JvmField
    var f: Logger? = null
}
