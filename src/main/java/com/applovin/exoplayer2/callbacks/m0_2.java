package com.applovin.exoplayer2.callbacks;

import com.google.android.exoplayer2.source.k_2;

import callback.StringCallback;
import googlepay.GooglePayManager;

/**
 * Order info of a pending pay request (ConnectionStateManager.processPending): the delivered sku
 * and the product type e pick the cached product details, handed to d.
 */
public final class m0_2 implements StringCallback {
    public final Object c;
    public final Object d;
    public final Object e;

    public m0_2(Object first, Object second, Object third) {
        c = first;
        d = second;
        e = third;
    }

    @Override
    public void onValue(String value) {
        GooglePayManager manager = (GooglePayManager) this.c;
        ((k_2) d).a(manager.findProductDetails(value, (String) e));
    }
}
