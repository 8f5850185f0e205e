package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for Play Billing's internal purchase log record (not served): the billing result's
 * response code and debug message, and the error code AppUtils.buildPurchaseRecord sets.
 */
public final class zzfj {
    public int responseCode;
    public String debugMessage;
    public int errorCode;

    public static zzcx<zzfj> o() {
        return new zzcx<>(new zzfj());
    }

    public static void q(zzfj record, int code) {
        record.responseCode = code;
    }

    public static void r(zzfj record, String value) {
        record.debugMessage = value;
    }

    public static void s(zzfj record, int code) {
        record.errorCode = code;
    }
}
