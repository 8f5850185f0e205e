package com.android.billingclient.api;

import ad.event.EventCodes;

/**
 * Reads an ad event code of EventCodes: c its wire name, i its constant name, b its report id
 * (the code, as the strategy lists it), d 0 for an event that is always saved and 1 otherwise.
 * An unknown code gives the name "null", as the reports print a missing event.
 */
public final class f_2 {
    private f_2() {}

    public static String c(int code) {
        EventCodes event = EventCodes.of(code);
        return event == null ? null : event.getWireName();
    }

    public static String i(int code) {
        EventCodes event = EventCodes.of(code);
        return event == null ? "null" : event.name();
    }

    public static Integer b(int code) {
        EventCodes event = EventCodes.of(code);
        return event == null ? null : event.getCode();
    }

    public static int d(int code) {
        EventCodes event = EventCodes.of(code);
        return event != null && event.getAlwaysSave() ? 0 : 1;
    }
}
