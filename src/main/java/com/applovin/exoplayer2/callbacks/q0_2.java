package com.applovin.exoplayer2.callbacks;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.o_2;

import googlepay.GooglePayManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Purchases check once billing connects: type 3 collects the "subs" purchases and then queries
 * "inapp" (type 4), which collects those and hands every purchase found to handlePurchase under
 * its product type. skuTypeMap maps each sku to its product type.
 */
public final class q0_2 implements m_2 {
    public final int c;
    public final Object d;
    public final Object e;
    public final ArrayList<Purchase> purchases;

    public q0_2(Object first, Object second, int type) {
        this(first, second, type, new ArrayList<>());
    }

    q0_2(Object first, Object second, int type, ArrayList<Purchase> purchases) {
        c = type;
        d = first;
        e = second;
        this.purchases = purchases;
    }

    @Override
    public final void a(i_2 billingResult, List purchaseList) {
        GooglePayManager googlePayManager = (GooglePayManager) this.d;
        Map<String, String> skuTypeMap = (Map<String, String>) this.e;
        Objects.requireNonNull(googlePayManager);
        String productType = c == 3 ? "subs" : "inapp";
        ArrayList<Purchase> found = new ArrayList<>();
        // Purchases are taken only for response code 0 with a non-empty list.
        if (billingResult.a == 0 && purchaseList != null && !purchaseList.isEmpty()) {
            found.addAll(purchaseList);
        }
        try {
            for (Purchase purchase : found) {
                skuTypeMap.put((String) purchase.e().get(0), productType);
            }
            purchases.addAll(found);
            if (c == 3) {
                o_2.a_2 builder = o_2.a();
                builder.a = "inapp";
                o_2 params = builder.a();
                googlePayManager.billingClient.e(params, new q0_2(googlePayManager, skuTypeMap, 4, purchases));
            } else {
                for (Purchase purchase : purchases) {
                    googlePayManager.handlePurchase(purchase, skuTypeMap.get((String) purchase.e().get(0)), false, false);
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
