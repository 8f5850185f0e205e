package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's QueryPurchasesParams (Play Billing is not served): a is the product
 * type to query ("subs" or "inapp"); o_2.a() gives a new builder a_2, whose a() builds.
 */
public final class o_2 {
    public final String a;

    o_2(a_2 builder) {
        this.a = builder.a;
    }

    public static a_2 a() {
        return new a_2();
    }

    public static final class a_2 {
        public String a;

        public o_2 a() {
            if (this.a == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new o_2(this);
        }
    }
}
