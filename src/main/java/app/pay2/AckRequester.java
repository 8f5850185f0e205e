/*
 * Posts a purchase acknowledgement with the app token and blocks the calling thread. A code of
 * 20001 waits one second and retries, and an exception retries at once; each retry lowers
 * retryCount, so at most retryCount + 1 attempts run. A null ack returns null, a null body is
 * returned as is, and an exception with no retries left yields code -123.
 */
package app.pay2;

import androidx.annotation.Nullable;

import com.telrenia.paysdk.core.model.AckModel;
import com.telrenia.paysdk.core.model.AckRspModel;
import com.telrenia.paysdk.core.model.RspModel;

import app.sdk.AppInfo;
import network.ApiClient;

public final class AckRequester {
    @Nullable
    public static RspModel<AckRspModel> sendAckWithRetry(AckModel ack, int retryCount) {
        if (ack == null) return null;
        RspModel ackResult;
        try {
            ackResult = (RspModel) ApiClient.getApi().postAck(AppInfo.INSTANCE.token, ack).execute().body();
            if ((ackResult != null && ackResult.code == 20001) && retryCount > 0) {
                Thread.sleep(1000);
                return sendAckWithRetry(ack, retryCount - 1);
            }
            return ackResult;
        } catch (Exception e) {
            e.printStackTrace();
            if (retryCount > 0) {
                return sendAckWithRetry(ack, retryCount - 1);
            } else {
                e.getMessage();
                ackResult = new RspModel();
                ackResult.code = -123;
            }
        }
        return ackResult;
    }
}
