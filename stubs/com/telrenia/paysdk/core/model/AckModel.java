package com.telrenia.paysdk.core.model;

/**
 * Stand-in for com.telrenia.paysdk.core.model.AckModel of the Telrenia pay SDK (com.telrenia.paysdk), which no registry serves; only the members this app calls.
 * The acknowledgement of one store purchase, sent to the pay server as the body of the ack request.
 */
public class AckModel {
    public String packageName;
    public String productId;
    public String purchaseToken;
    public String accountId;
    public String orderId;
    public String developerPayload;
    public int quantity;
    public String country;
    public String region;
    public String extra;

    public AckModel(String packageName, String productId, String purchaseToken, String accountId, String orderId,
                    String developerPayload, int quantity, String country, String region, String extra) {
        this.packageName = packageName;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.accountId = accountId;
        this.orderId = orderId;
        this.developerPayload = developerPayload;
        this.quantity = quantity;
        this.country = country;
        this.region = region;
        this.extra = extra;
    }
}
