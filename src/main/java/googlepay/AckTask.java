package googlepay;

import com.telrenia.paysdk.core.model.AckModel;
import com.telrenia.paysdk.core.model.AckRspModel;
import com.telrenia.paysdk.core.model.RspModel;

import java.util.concurrent.Callable;

import app.pay2.AckRequester;

/**
 * Sends one purchase's ack to the pay server (handlePurchase runs it on the background executor).
 */
public final class AckTask implements Callable<RspModel<AckRspModel>> {
    public final AckModel ackModel;

    public AckTask(AckModel ackModel) {
        this.ackModel = ackModel;
    }

    @Override
    public RspModel<AckRspModel> call() {
        return AckRequester.sendAckWithRetry(ackModel, 3);
    }
}
