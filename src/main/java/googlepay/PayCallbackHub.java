/*
 * Sends each purchase event from GooglePayManager to every registered observer, in list order. A
 * single shared instance holds the observer list. Each event walks the list by index and casts
 * each element to PurchaseListener.
 */
package googlepay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.telrenia.paysdk.core.model.GoogleAckModel;
import com.telrenia.paysdk.core.model.PayCenterData;

import app.pay2.PayParam;
import app.pay2.PurchaseListener;

import java.util.concurrent.CopyOnWriteArrayList;

public final class PayCallbackHub implements PurchaseListener {
    /**
     * The shared instance that GooglePayManager forwards to through INSTANCE.
     */
    public static final PayCallbackHub INSTANCE = new PayCallbackHub();
    /**
     * A raw list; an element that is not a PurchaseListener causes a ClassCastException at the
     * first event that reaches it.
     */
    public final CopyOnWriteArrayList observers = new CopyOnWriteArrayList();

    @Override
    public final void onError(@Nullable PayParam payParam, int responseCode, int errorCode, String msg) {
        int i = 0;
        // size() is read again on each pass, so an observer added during dispatch is also called,
        // and a removal shifts the later indexes.
        while (i < this.observers.size()) {
            ((PurchaseListener) this.observers.get(i)).onError(payParam, responseCode, errorCode, msg);
            ++i;
        }
    }

    @Override
    public final void onPurchased(PayParam payParam, Purchase purchase) {
        int i = 0;
        while (i < this.observers.size()) {
            ((PurchaseListener) this.observers.get(i)).onPurchased(payParam, purchase);
            ++i;
        }
    }

    @Override
    public final void onAcked(PayParam payParam, boolean success, PayCenterData payCenterData, @NonNull GoogleAckModel googleAckModel) {
        int i = 0;
        while (i < this.observers.size()) {
            ((PurchaseListener) this.observers.get(i)).onAcked(payParam, success, payCenterData, googleAckModel);
            ++i;
        }
    }
}
