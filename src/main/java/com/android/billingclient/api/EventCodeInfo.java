package com.android.billingclient.api;

import ad.event.EventCodes;

/**
 * Reads an ad event code of EventCodes: wireName its wire name, constantName its constant name,
 * reportId its report id (the code, as the strategy lists it), saveFlag 0 for an event that is
 * always saved and 1 otherwise.
 * An unknown code gives the name "null", as the reports print a missing event.
 */
public final class EventCodeInfo {
    private EventCodeInfo() {}

    public static String wireName(int code) {
        EventCodes event = EventCodes.of(code);
        return event == null ? null : event.getWireName();
    }

    public static String constantName(int code) {
        EventCodes event = EventCodes.of(code);
        return event == null ? "null" : event.name();
    }

    public static Integer reportId(int code) {
        EventCodes event = EventCodes.of(code);
        return event == null ? null : event.getCode();
    }

    public static int saveFlag(int code) {
        EventCodes event = EventCodes.of(code);
        return event != null && event.getAlwaysSave() ? 0 : 1;
    }
}
