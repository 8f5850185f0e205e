package com.android.billingclient.api;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's ProductDetails (Play Billing is not served); the stand-in client
 * returns none. c is the product id, d the product type, h the subscription offers (d_2: a the
 * offer token, b the pricing phases c_2, whose a lists b_2: a the price in micros, b the currency
 * code); a() the one-time offer (a_2), null for subscriptions.
 */
public final class l_2 {
    public String c;
    public String d;
    public ArrayList h;
    a_2 oneTimeOffer;

    public a_2 a() {
        return oneTimeOffer;
    }

    public static final class a_2 {
        public String a;
    }

    public static final class b_2 {
        public long a;
        public String b;
    }

    public static final class c_2 {
        public ArrayList a;
    }

    public static final class d_2 {
        public String a;
        public c_2 b;
    }
}
