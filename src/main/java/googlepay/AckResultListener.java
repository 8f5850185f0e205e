/*
 * Turns the server's ack reply into a single onAcked call on GooglePayManager, pairing the pay
 * result with a GoogleAckModel built from the purchase.
 */
package googlepay;

import com.android.billingclient.api.Purchase;
import com.telrenia.paysdk.core.model.AckModel;
import com.telrenia.paysdk.core.model.AckRspModel;
import com.telrenia.paysdk.core.model.GoogleAckModel;
import com.telrenia.paysdk.core.model.RspModel;

import bolts.Continuation;
import bolts.Task;

/**
 * Result of the server ack (AckTask), on the UI executor: observers hear onAcked with the
 * purchase to acknowledge with the store; success only for a server answer with code 0.
 */
public final class AckResultListener implements Continuation<RspModel<AckRspModel>, Void> {
    public final GooglePayManager manager;
    public final AckModel ackModel;
    public final Purchase purchase;
    public final String payType;
    public final int sdkPayResult;

    public AckResultListener(GooglePayManager manager, AckModel ackModel, Purchase purchase, String payType, int sdkPayResult) {
        this.manager = manager;
        this.ackModel = ackModel;
        this.purchase = purchase;
        this.payType = payType;
        this.sdkPayResult = sdkPayResult;
    }

    @Override
    public Void then(Task<RspModel<AckRspModel>> task) {
        RspModel<AckRspModel> rsp = task.getResult();
        // A null reply counts as failure, as does any code other than 0.
        boolean success = rsp != null && rsp.code == 0;
        // The product id comes from ackModel when it is present; otherwise it comes from the first
        // entry of purchase.e(), which must then be non-empty.
        String sku = ackModel != null ? ackModel.productId : (String) purchase.e().get(0);
        GoogleAckModel googleAckModel = new GoogleAckModel(sku, payType, purchase.c(), purchase);
        // The pay-center data is passed only when both the reply and its data are non-null, and
        // onAcked receives it even when success is false.
        manager.onAcked(manager.buildPayResult(payType, sku, sdkPayResult), success, rsp != null && rsp.data != null ? rsp.data.payCenterData : null, googleAckModel);
        return null;
    }
}
