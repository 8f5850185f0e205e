/*
 * Runs one of four deferred actions on a single captured target, chosen by kind: dispatching a
 * StatementHolder's callback, registering a new BridgeListener with a ServiceBundle's manager,
 * dropping a GoogleAckModel's entry from MainThreadHelper.activeKeys, or reporting failure to a
 * BidAdManager's loader. The target's runtime type must match kind, or the cast throws
 * ClassCastException.
 */
package app.lambda;

import com.google.gson.Gson;
import com.telrenia.paysdk.core.model.GoogleAckModel;

import app.bridge.ServiceBundle;
import app.data.ad.StatusCode;
import app.pay.MainThreadHelper;
import ads.bid2.BidAdManager;
import callbacks.BridgeListener;
import qh.AdLoader;

public final class ActionRunnable2 implements Runnable {
    public final Object target;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((StatementHolder) target).statement.dispatch();
                break;
            }
            case 1: {
                ((ServiceBundle) target).manager.register(new BridgeListener((ServiceBundle) target));
                break;
            }
            case 2: {
                GoogleAckModel googleAckModel = (GoogleAckModel) target;
                MainThreadHelper mainThreadHelper = MainThreadHelper.INSTANCE;
                if (googleAckModel != null) {
                    // activeKeys is matched by the model's Gson JSON, so only an entry stored
                    // under an identical serialization is removed.
                    MainThreadHelper.activeKeys.remove(new Gson().toJson(googleAckModel));
                }
                break;
            }
            default: {
                AdLoader adLoader = ((BidAdManager) target).loader;
                if (adLoader != null) {
                    adLoader.onStatusChanged(StatusCode.STATUS_FAILED, null);
                }
                break;
            }
        }
    }

    public ActionRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
