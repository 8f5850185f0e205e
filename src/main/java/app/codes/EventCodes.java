package app.codes;

/** Switch-map helper named by the bid request code: an enum constant's position, -1 for null. */
public final class EventCodes {
    private EventCodes() {}

    public static int ordinalOf(Enum<?> value) {
        return value == null ? -1 : value.ordinal();
    }
}
