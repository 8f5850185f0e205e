package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's internal code record (not served): one code (AppUtils.buildCodeRecord). */
public final class zzff {
    public int code;

    public static zzcx<zzff> o() {
        return new zzcx<>(new zzff());
    }

    public static void q(zzff record, int code) {
        record.code = code;
    }
}
