package googlepay;

import java.util.List;

import app.pay2.PayParam;
import callback.StringCallback;
import ui.callback.StringListCallback;

/**
 * Order lookup of a restore (queryOrderInfo): hands back the call's sku when the purchased
 * products hold it, else null.
 */
public final class PurchaseTokenLookup implements StringListCallback {
    public final GooglePayManager manager;
    public final PayParam payParam;
    public final StringCallback callback;

    public PurchaseTokenLookup(GooglePayManager manager, PayParam payParam, StringCallback callback) {
        this.manager = manager;
        this.payParam = payParam;
        this.callback = callback;
    }

    @Override
    public void onResult(List<String> list) {
        String sku = payParam.sku;
        callback.onValue(list != null && sku != null && list.contains(sku) ? sku : null);
    }
}
