// Stand-in for a Google Mobile Ads internal type (decompiled name; the SDK is not used here) that ad/request/OverlayEventHandler names: a plain holder, no ads.
package com.google.android.gms.ads.internal.overlay;

import java.util.Map;

public class zzw {
    public String a;
    public String b;
    public boolean e;

    /** Forwards a named overlay event; nothing listens here. */
    public void a(String event) {
    }

    /** Forwards a named overlay event with its parameters; nothing listens here. */
    public void b(String event, Map params) {
    }
}
