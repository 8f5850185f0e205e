/*
 * Passes the billing library's consume outcome for one purchase on to GooglePayManager, which owns
 * the calls on the PayResultCallback.
 */
package googlepay;

import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.i_2;

import app.pay2.PayResultCallback;

/**
 * Consume result of one purchase (acknowledgePurchase, mode 1): code 0 calls the callback's
 * success, any other code its failure.
 */
public final class ConsumeListener implements ConsumeResponseListener {
    public final GooglePayManager manager;
    public final Purchase purchase;
    public final PayResultCallback callback;
    public final String skuType;

    public ConsumeListener(GooglePayManager manager, Purchase purchase, PayResultCallback callback, String skuType) {
        this.manager = manager;
        this.purchase = purchase;
        this.callback = callback;
        this.skuType = skuType;
    }

    @Override
    public void a(i_2 billingResult, String purchaseToken) {
        // Only the response code in a decides the outcome; purchaseToken is not read, and a
        // failure passes that code on unchanged.
        if (billingResult.a == 0) {
            manager.callSuccess(callback);
        } else {
            manager.callFailure(billingResult.a, callback);
        }
    }
}
