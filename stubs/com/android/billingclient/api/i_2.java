package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's BillingResult (Play Billing is not served): a is the response code,
 * b the debug message.
 */
public final class i_2 {
    public int a;
    public String b;

    public i_2() {
        this(0, "");
    }

    public i_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
