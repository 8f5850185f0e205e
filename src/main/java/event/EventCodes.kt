package event

/**
 * Reads the ad event codes of [ad.event.EventCodes].
 */
object EventCodes {
    @JvmStatic
    fun ordinal(code: Int): Int = ad.event.EventCodes.ordinal(code)

    /** Whether the two codes are the same code. */
    @JvmStatic
    fun matches(code: Int, other: Int): Boolean = code == other
}
