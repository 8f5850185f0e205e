/*
 * Passes the billing library's acknowledge outcome for one purchase on to GooglePayManager, which
 * owns the calls on the PayResultCallback.
 */
package googlepay;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.i_2;

import app.pay2.PayResultCallback;

/**
 * Acknowledge result of one purchase (acknowledgePurchase, modes 2 and 3): code 0 calls the callback's
 * success, any other code its failure.
 */
public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final GooglePayManager manager;
    public final Purchase purchase;
    public final PayResultCallback callback;
    public final String skuType;

    public AcknowledgeListener(GooglePayManager manager, Purchase purchase, PayResultCallback callback, String skuType) {
        this.manager = manager;
        this.purchase = purchase;
        this.callback = callback;
        this.skuType = skuType;
    }

    @Override
    public void a(i_2 billingResult) {
        // Field a is the response code; a failure hands that same code to callFailure, so a code
        // of 3 reaches the callback's failure as 3.
        if (billingResult.a == 0) {
            manager.callSuccess(callback);
        } else {
            manager.callFailure(billingResult.a, callback);
        }
    }
}
