package ad.event

/**
 * Every event the ad layer reports. Reports carry an event as its int code (0 = no event); the
 * wire name sent as "event" is the constant's name in lower case. alwaysSave events are stored
 * for upload whatever the strategy lists; the others only when the strategy's report ids
 * (compared by code) include them.
 *
 * The codes of REGISTER to S2S_BID are the ones the reports use; the AD_REQUEST… to
 * AD_SHOULD_SHOW reports carry the constant itself, and their codes fill free numbers.
 */
enum class EventCodes(val code: Int, val alwaysSave: Boolean) {
    REGISTER(1, true),
    HEARTBEAT(2, true),
    INTERACT_LAUNCH(3, true),
    AD_INIT(4, true),
    AD_REQUEST(5, false),
    AD_REQUEST_ERR(6, false),
    AD_FILLED(7, false),
    AD_CLICK(8, false),
    AD_REQUEST_LIMIT(9, false),
    AD_BANNER_REFRESH(10, false),
    AD_LOAD(11, false),
    LOAD_AD_RESULT(12, false),
    AD_REQUEST_STATUS(13, false),
    AD_REQUEST_UPGRADE(14, false),
    AD_REVENUE(15, false),
    AD_SHOULD_SHOW(16, false),
    AD_SHOW_ERR(17, false),
    AD_EXCEPTION(19, false),
    MANAGER_AD_SHOW(20, false),
    AD_WATERFALL(21, false),
    S2S_BID(27, false);

    val wireName: String get() = name.lowercase()

    companion object {
        @JvmStatic
        fun of(code: Int): EventCodes? = entries.firstOrNull { it.code == code }

        /** The constant's ordinal, used to hash a report's event; 0 for an unknown code. */
        @JvmStatic
        fun ordinal(code: Int): Int = of(code)?.ordinal ?: 0
    }
}
