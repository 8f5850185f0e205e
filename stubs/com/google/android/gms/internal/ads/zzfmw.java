// Stand-in for a Google Mobile Ads internal type (decompiled name; the SDK is not used here) that ad/request/OverlayEventHandler names: a plain holder, no ads.
package com.google.android.gms.internal.ads;

public class zzfmw {
    private final int code;
    private final String event;

    public zzfmw(int code, String event) {
        this.code = code;
        this.event = event;
    }

    public int a() {
        return code;
    }

    public String b() {
        return event;
    }
}
