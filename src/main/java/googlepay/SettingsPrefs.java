package googlepay;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.m_2;

import java.util.List;

/**
 * Purchases query of a restore (restorePurchase): each purchase of the sku is handled; when the
 * query fails or holds none, the restore fails with -101, its PayParam marked as a resume (1).
 */
public final class SettingsPrefs implements m_2 {
    public final GooglePayManager manager;
    public final String payType;
    public final String sku;
    public final String token;
    public final boolean autoAcknowledge;

    public SettingsPrefs(GooglePayManager manager, String payType, String sku, String token, boolean autoAcknowledge) {
        this.manager = manager;
        this.payType = payType;
        this.sku = sku;
        this.token = token;
        this.autoAcknowledge = autoAcknowledge;
    }

    @Override
    public void a(i_2 billingResult, List purchases) {
        boolean found = false;
        if (billingResult.a == 0 && purchases != null) {
            for (Object item : purchases) {
                Purchase purchase = (Purchase) item;
                if (purchase.e().contains(sku)) {
                    found = true;
                    manager.handlePurchase(purchase, payType, true, autoAcknowledge);
                }
            }
        }
        if (!found) {
            manager.onError(manager.buildPayResult(payType, sku, 1), -101, billingResult.a, "恢复购买失败");
        }
    }
}
