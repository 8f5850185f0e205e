package util

import ad.event.EventCodes

/**
 * Reads the ad event codes of [EventCodes] for the reports' hashCode.
 */
object EventTypes {
    @JvmStatic
    fun hashCodeOf(code: Int): Int = EventCodes.ordinal(code)
}
