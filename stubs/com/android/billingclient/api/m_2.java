package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's PurchasesResponseListener (Play Billing is not served); a is onQueryPurchasesResponse. */
public interface m_2 {
    void a(i_2 billingResult, List purchases);
}
