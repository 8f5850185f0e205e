package com.android.billingclient.api;

/** Stand-in for Play Billing's ConsumeResponseListener (Play Billing is not served); a is onConsumeResponse. */
public interface ConsumeResponseListener {
    void a(i_2 billingResult, String purchaseToken);
}
