package com.android.billingclient.api;

/**
 * Synthetic class named by the ad network initialisers (not Play Billing, despite the package): an
 * SDK init failure with its code (b) and message (c). a(message) makes one with code -1.
 */
public final class d0_2 {
    public final int b;
    public final Object c;

    public d0_2(int code, String message) {
        this.b = code;
        this.c = message;
    }

    public static d0_2 a(String message) {
        return new d0_2(-1, message);
    }

    @Override
    public String toString() {
        return "InitError{code=" + b + ", message=" + c + "}";
    }
}
