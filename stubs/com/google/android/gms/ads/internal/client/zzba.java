// Stand-in for a Google Mobile Ads internal type (decompiled name; the SDK is not used here) that ad/request/OverlayEventHandler names: a plain holder, no ads.
package com.google.android.gms.ads.internal.client;

import ads.flags.FeatureFlag;

public final class zzba {
    private static final zzba INSTANCE = new zzba();

    public static zzba zzc() {
        return INSTANCE;
    }

    /** A flag's value: its default, as no remote flags are loaded. */
    public Object a(FeatureFlag flag) {
        return flag.defaultValue;
    }
}
