package com.applovin.exoplayer2.callbacks;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.l_2;

import cache.AdStateCache;

import googlepay.GooglePayManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.pay2.QueryCall;
import app.pay2.QueryListener;

/**
 * Product details result of one query (ConnectionStateManager.queryPurchases): details are cached
 * in the store by id and type, ids grouped by type; then the pending pay request is resumed.
 */
public final class s0_2 implements ProductDetailsResponseListener {
    public final Object c;
    public final Object d;

    public s0_2(Object first, Object second) {
        c = first;
        d = second;
    }

    @Override
    public final void a(i_2 billingResult, List list) {
        GooglePayManager.ConnectionStateManager task = (GooglePayManager.ConnectionStateManager) this.c;
        QueryCall queryCall = (QueryCall) d;
        GooglePayManager googlePayManager = queryCall.config;
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        boolean gqResultOK = false;
        // Success needs code 0 and at least one item. With code 0 and an empty list,
        // the pending request is still processed, but an error is reported.
        if (responseCode == 0) {
            if (list.size() > 0) {
                gqResultOK = true;
            }
            for (l_2 details : (List<l_2>) list) {
                if (details != null) {
                    googlePayManager.productDetailsMap.put(AdStateCache.keyOf(details.c, details.d), details);
                }
                // Product ids are grouped by type, and the set is created on first use.
                Set set = googlePayManager.docProductsMap.get(details.d);
                if (set == null) {
                    set = new HashSet<>();
                    googlePayManager.docProductsMap.put(details.d, set);
                }
                set.add(details.c);
            }
            task.processPending();
        }
        if (!gqResultOK) {
            googlePayManager.onError(null, -102, -102, debugMessage);
        }
        // The listener, if set, gets the outcome and the raw list, even on failure.
        QueryListener listener = queryCall.listener;
        if (listener != null) {
            listener.onResult(gqResultOK, list);
        }
    }
}
