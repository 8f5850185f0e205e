package com.android.billingclient.api;

/** Stand-in for Play Billing's ConsumeParams (Play Billing is not served): a is the purchase token. */
public final class j_2 {
    public String a;
}
