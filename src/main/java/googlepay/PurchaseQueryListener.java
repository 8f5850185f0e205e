/*
 * Runs a two-step purchase query: the listener from the public constructor records "subs" results,
 * then queries "inapp" with a second listener that shares the same purchases map and found list.
 * Only that second callback acts on the combined results.
 */
package googlepay;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.o_2;

import java.util.List;
import java.util.Map;

import app.sdk.RepairCallback;

/**
 * Purchase repair of PayHelper.restorePurchases: collects the "subs" purchases (sku -> type into
 * purchases), then the "inapp" ones; with none the repair callback hears onStart (no order),
 * otherwise each purchase is handed to handlePurchase under its type, acknowledged on the way when
 * ackHistory is set.
 */
public final class PurchaseQueryListener implements m_2 {
    public final GooglePayManager store;
    public final RepairCallback repairCallback;
    public final Map purchases;
    public final boolean ackHistory;
    public final String productType;
    public final java.util.ArrayList<Purchase> found;

    public PurchaseQueryListener(GooglePayManager store, RepairCallback repairCallback, Map purchases, boolean ackHistory) {
        this(store, repairCallback, purchases, ackHistory, "subs", new java.util.ArrayList<>());
    }

    PurchaseQueryListener(GooglePayManager store, RepairCallback repairCallback, Map purchases, boolean ackHistory,
                          String productType, java.util.ArrayList<Purchase> found) {
        this.store = store;
        this.repairCallback = repairCallback;
        this.purchases = purchases;
        this.ackHistory = ackHistory;
        this.productType = productType;
        this.found = found;
    }

    @Override
    public void a(i_2 billingResult, List list) {
        // A failed query or a null list adds nothing, but the chain still goes on, so a failed
        // "subs" query still leads to the "inapp" query.
        if (billingResult.a == 0 && list != null) {
            for (Object item : list) {
                Purchase purchase = (Purchase) item;
                // Keyed by the first entry of e() only; a later purchase with the same first entry
                // overwrites the type, so a "subs" record can become "inapp".
                purchases.put(purchase.e().get(0), productType);
                found.add(purchase);
            }
        }
        if ("subs".equals(productType)) {
            o_2.a_2 builder = o_2.a();
            builder.a = "inapp";
            store.billingClient.e(builder.a(), new PurchaseQueryListener(store, repairCallback, purchases, ackHistory, "inapp", found));
            return;
        }
        if (found.isEmpty()) {
            repairCallback.onStart();
            return;
        }
        for (Purchase purchase : found) {
            // The type is looked up by the same first entry, so two purchases sharing one key both
            // get the type written last.
            store.handlePurchase(purchase, (String) purchases.get(purchase.e().get(0)), false, ackHistory);
        }
    }
}
