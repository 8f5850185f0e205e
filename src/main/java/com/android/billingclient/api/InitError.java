package com.android.billingclient.api;

/**
 * Synthetic class named by the ad network initialisers (not Play Billing, despite the package): an
 * SDK init failure with its code and message. of(message) makes one with code -1.
 */
public final class InitError {
    public final int code;
    public final Object message;

    public InitError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static InitError of(String message) {
        return new InitError(-1, message);
    }

    @Override
    public String toString() {
        return "InitError{code=" + code + ", message=" + message + "}";
    }
}
