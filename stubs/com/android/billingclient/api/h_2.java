package com.android.billingclient.api;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's BillingFlowParams (Play Billing is not served): a is the obfuscated
 * account id, b the obfuscated profile id, c the product details params; a_2 is its builder, b_2
 * ProductDetailsParams (builder b_2.a_2: a the product details, b the offer token).
 */
public final class h_2 {
    public final String a;
    public final String b;
    public final ArrayList c;

    h_2(a_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
    }

    public static final class a_2 {
        public String a;
        public String b;
        public ArrayList c;

        public h_2 a() {
            if (this.c == null || this.c.isEmpty()) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            return new h_2(this);
        }
    }

    public static final class b_2 {
        public final l_2 a;
        public final String b;

        public b_2(a_2 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a_2 {
            public l_2 a;
            public String b;
        }
    }
}
