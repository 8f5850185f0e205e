/*
 * Holds one bid: price, currency, payload and the listener to notify on win or loss. It can also
 * carry an attached ad object, stored in a lazily created map guarded by lock.
 */
package ad.bid;

import java.util.HashMap;

public final class BidResult {
    public final Object lock = new Object();
    public String currency;
    public HashMap extras;
    public BidEventListener listener;
    public String payload;
    public double price;
    public boolean ready;

    public BidResult(double price, String currency, String payload, BidEventListener listener) {
        this.price = price;
        this.currency = currency;
        this.payload = payload;
        this.listener = listener;
    }

    /**
     * Returns null when no object has been attached yet.
     */
    public final Object getBidAd() {
        synchronized (lock) {
            HashMap hashMap = this.extras;
            if (hashMap == null) {
                return null;
            }
            Object obj = hashMap.get("bidAd");
            return obj;
        }
    }

    /**
     * Creates the map on first use; a later call replaces the earlier object.
     */
    public final void setBidAd(Object obj) {
        synchronized (lock) {
            if (this.extras == null) {
                this.extras = new HashMap();
            }
            this.extras.put("bidAd", obj);
        }
    }
}
