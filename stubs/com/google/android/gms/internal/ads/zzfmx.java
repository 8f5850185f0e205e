// Stand-in for a Google Mobile Ads internal type (decompiled name; the SDK is not used here) that ad/request/OverlayEventHandler names: a plain holder, no ads.
package com.google.android.gms.internal.ads;

public interface zzfmx {
    void a(zzfmw event);
}
