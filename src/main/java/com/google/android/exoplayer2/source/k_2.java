package com.google.android.exoplayer2.source;

import com.android.billingclient.api.l_2;

import app.pay2.PayCall;
import googlepay.GooglePayManager;

/**
 * Resumes the pending pay request of ConnectionStateManager.processPending with the product
 * details found for it; without details the request fails with -102 (product not found).
 */
public final class k_2 {
    public final GooglePayManager.ConnectionStateManager stateManager;

    public k_2(GooglePayManager.ConnectionStateManager stateManager) {
        this.stateManager = stateManager;
    }

    public void a(l_2 productDetails) {
        PayCall payCall = stateManager.pendingRequest;
        stateManager.pendingRequest = null;
        if (payCall == null) {
            return;
        }
        if (productDetails != null) {
            GooglePayManager.launchBilling(payCall.config, payCall, productDetails);
        } else {
            payCall.config.onError(payCall.payParam, -102, -102, "product details not found");
        }
    }
}
