package com.android.billingclient.api;

/** Stand-in for Play Billing's AcknowledgePurchaseParams (Play Billing is not served): a is the purchase token. */
public final class b_2 {
    public String a;
}
