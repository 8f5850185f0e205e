package cache;

import java.util.concurrent.ConcurrentHashMap;

import ads.bidding.AdRecord;

/**
 * In-memory state of the ad waterfall for this process: the load record of each placement,
 * platform and level, and the predicted and bid eCPM of each instance. Also builds the product
 * key the billing code files product details under.
 */
public final class AdStateCache {
    private static final ConcurrentHashMap<String, AdRecord> records = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<Long, Double> predictEcpm = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<Long, Double> bidEcpm = new ConcurrentHashMap<>();

    private AdStateCache() {}

    private static String recordKey(String placementId, int platformId, int level) {
        return placementId + "," + platformId + "," + level;
    }

    /** A null record clears the entry. */
    public static void setRecord(String placementId, int platformId, int level, AdRecord record) {
        String key = recordKey(placementId, platformId, level);
        if (record == null) {
            records.remove(key);
        } else {
            records.put(key, record);
        }
    }

    public static AdRecord getRecord(String placementId, int platformId, int level) {
        return records.get(recordKey(placementId, platformId, level));
    }

    public static void setPredictEcpm(long instanceId, double ecpm) {
        predictEcpm.put(instanceId, ecpm);
    }

    /** 0 when no prediction was stored for the instance. */
    public static double getPredictEcpm(long instanceId) {
        Double ecpm = predictEcpm.get(instanceId);
        return ecpm == null ? 0.0d : ecpm;
    }

    /** Keeps the instance's last bid price. */
    public static void saveEcpm(long instanceId, double ecpm) {
        bidEcpm.put(instanceId, ecpm);
    }

    /** Key of a product's details: its id and product type. */
    public static String buildKey(String productId, String productType) {
        return productId + "_" + productType;
    }

    /**
     * The billing product type a pay type is queried under ("subs" or "inapp"); null for any other
     * pay type, which has nothing to query.
     */
    public static String getToken(String payType) {
        if ("subs".equals(payType) || "inapp".equals(payType)) {
            return payType;
        }
        return null;
    }

    public static String keyOf(String productId, String productType) {
        return buildKey(productId, productType);
    }
}
