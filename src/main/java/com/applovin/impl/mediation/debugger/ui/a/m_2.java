/*
 * Collects the product ids of each purchase into the caller-supplied list when the billing result
 * code is 0, then hands that same list to the callback whether or not the query succeeded.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.i_2;

import java.util.ArrayList;
import java.util.List;

import ui.callback.StringListCallback;

/**
 * Purchases result of GooglePayManager.queryPurchasesByToken: the purchased product ids are added
 * to results, which the callback always gets.
 */
public final class m_2 implements com.android.billingclient.api.m_2 {
    public final StringListCallback callback;
    public final ArrayList<String> results;

    public m_2(StringListCallback callback, ArrayList<String> results) {
        this.callback = callback;
        this.results = results;
    }

    @Override
    public void a(i_2 billingResult, List purchases) {
        // A nonzero code or a null purchase list skips collection, so the callback gets results
        // exactly as passed in, which may be empty or hold earlier entries.
        if (billingResult.a == 0 && purchases != null) {
            for (Object item : purchases) {
                results.addAll(((Purchase) item).e());
            }
        }
        callback.onResult(results);
    }
}
