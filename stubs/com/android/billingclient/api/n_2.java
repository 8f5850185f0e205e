package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's QueryProductDetailsParams (Play Billing is not served): a is the
 * product list; a_2 its builder, b_2 one Product (a the product id, b the product type; builder b_2.a_2).
 */
public final class n_2 {
    public final List a;

    public n_2(a_2 builder) {
        this.a = builder.a;
    }

    public static final class a_2 {
        public List a;
    }

    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(a_2 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a_2 {
            public String a;
            public String b;
        }
    }
}
