package event

/**
 * Reads the ad event codes of [ad.event.EventCodes].
 */
object EventCodes {
    @JvmStatic
    fun ordinal(code: Int): Int = ad.event.EventCodes.ordinal(code)
}
