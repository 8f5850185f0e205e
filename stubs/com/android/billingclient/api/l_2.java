package com.android.billingclient.api;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's ProductDetails (Play Billing is not served), under the short name the
 * code uses: c the product id, d the product type, h the subscription offers. The stand-in billing
 * answers unpaid and queries no products, so none is ever built.
 */
public final class l_2 {
    public String c;
    public String d;
    public ArrayList h;

    /** SubscriptionOfferDetails: a the offer token, b the pricing phases. */
    public static final class d_2 {
        public String a;
        public c_2 b;
    }

    /** PricingPhases: a the list of phases. */
    public static final class c_2 {
        public ArrayList a;
    }

    /** PricingPhase: a the price in micros, b the currency code. */
    public static final class b_2 {
        public long a;
        public String b;
    }
}
