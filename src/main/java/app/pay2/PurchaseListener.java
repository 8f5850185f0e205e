/*
 * Receives purchase flow outcomes: an error with an error code, sub-code and message (the
 * parameters may be null), a completed purchase, and the acknowledgement result with its server
 * data.
 */
package app.pay2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.telrenia.paysdk.core.model.GoogleAckModel;
import com.telrenia.paysdk.core.model.PayCenterData;

public interface PurchaseListener {

    void onError(@Nullable PayParam param, int errorCode, int subCode, String message);

    void onPurchased(PayParam param, Purchase purchase);

    void onAcked(PayParam param, boolean success, PayCenterData payCenterData, @NonNull GoogleAckModel ackModel);

}
