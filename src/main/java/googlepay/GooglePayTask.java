package googlepay;

import com.android.billingclient.api.Purchase;

/**
 * Run once a purchase's product is found as a subscription (ReceiveContentHandler, kind 0): the
 * purchase is handled as "subs", as the purchase just made.
 */
public final class GooglePayTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public GooglePayTask(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((GooglePayManager) target).handlePurchase((Purchase) payload, "subs", true, false);
    }
}
