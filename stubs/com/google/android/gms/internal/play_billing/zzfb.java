package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for Play Billing's internal log entry (not served): a purchase record and the
 * purchase type (AppUtils.buildPurchaseRecord).
 */
public final class zzfb {
    public zzfj record;
    public int purchaseType;

    public static zzcx<zzfb> o() {
        return new zzcx<>(new zzfb());
    }

    public static void r(zzfb entry, zzfj record) {
        entry.record = record;
    }

    public static void s(zzfb entry, int type) {
        entry.purchaseType = type;
    }
}
