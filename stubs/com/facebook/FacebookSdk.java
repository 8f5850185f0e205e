/*
 * Stand-in for com.facebook.FacebookSdk of the Facebook SDK (not served by any registry). The
 * splash calls fullyInitialize() once, on the first interactive launch, before it asks for the
 * deferred app link; here there is no SDK to start, so it only records that it was asked.
 */
package com.facebook;

public final class FacebookSdk {
    private static volatile boolean fullyInitialized;

    private FacebookSdk() {
    }

    public static void fullyInitialize() {
        fullyInitialized = true;
    }
}
