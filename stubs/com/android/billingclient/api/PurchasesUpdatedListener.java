package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's PurchasesUpdatedListener (Play Billing is not served); c is onPurchasesUpdated. */
public interface PurchasesUpdatedListener {
    void c(i_2 billingResult, List purchases);
}
