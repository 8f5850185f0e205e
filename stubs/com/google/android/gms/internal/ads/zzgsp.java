package com.google.android.gms.internal.ads;

import java.io.IOException;

/**
 * Stand-in for the Play services ads SDK's internal protobuf parse exception (not served): only
 * d(), the invalid UTF-8 error AppUtils throws.
 */
public class zzgsp extends IOException {
    public zzgsp(String message) {
        super(message);
    }

    public static zzgsp d() {
        return new zzgsp("Protocol message had invalid UTF-8.");
    }
}
