package com.android.billingclient.api;

/** Stand-in for Play Billing's AcknowledgePurchaseResponseListener (Play Billing is not served); a is onAcknowledgePurchaseResponse. */
public interface AcknowledgePurchaseResponseListener {
    void a(i_2 billingResult);
}
