package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's BillingClient (Play Billing is not served), under the app's decompiled
 * member names; only the members the app calls. It answers unpaid: the connection comes up, queries
 * return no purchases and no products, a purchase flow reports BILLING_UNAVAILABLE (3) to the
 * purchases listener, and consume/acknowledge report the same. Results arrive on the main thread,
 * as with the real client.
 */
public class BillingClient {
    static final int OK = 0;
    static final int BILLING_UNAVAILABLE = 3;

    final Context context;
    final PurchasesUpdatedListener purchasesUpdatedListener;
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    BillingClient(a_2 builder) {
        this.context = builder.b;
        this.purchasesUpdatedListener = builder.c;
    }

    private static i_2 unavailable() {
        return new i_2(BILLING_UNAVAILABLE, "Google Play Billing is not available");
    }

    /** launchBillingFlow */
    public i_2 c(Activity activity, h_2 params) {
        final i_2 result = unavailable();
        mainHandler.post(() -> {
            if (purchasesUpdatedListener != null) {
                purchasesUpdatedListener.c(result, null);
            }
        });
        return result;
    }

    /** consumeAsync */
    public void b(j_2 params, ConsumeResponseListener listener) {
        mainHandler.post(() -> listener.a(unavailable(), params.a));
    }

    /** acknowledgePurchase */
    public void a(b_2 params, AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(() -> listener.a(unavailable()));
    }

    /** queryPurchasesAsync: no purchases */
    public void e(o_2 params, m_2 listener) {
        mainHandler.post(() -> listener.a(new i_2(OK, ""), new ArrayList<>()));
    }

    /** queryProductDetailsAsync: no products */
    public void d(n_2 params, ProductDetailsResponseListener listener) {
        mainHandler.post(() -> listener.a(new i_2(OK, ""), new ArrayList<>()));
    }

    /** startConnection */
    public void f(g_2 listener) {
        mainHandler.post(() -> listener.b(new i_2(OK, "")));
    }

    /** BillingClient.Builder: a holds the pending-purchases setting, c the purchases listener. */
    public static final class a_2 {
        public b0_2 a;
        final Context b;
        public PurchasesUpdatedListener c;

        public a_2(Context context) {
            this.b = context;
        }

        public BillingClient a() {
            if (this.b == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (this.c == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(this);
        }
    }
}
