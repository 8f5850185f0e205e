package com.telrenia.paysdk.core.model;

import com.android.billingclient.api.Purchase;

/**
 * Stand-in for com.telrenia.paysdk.core.model.GoogleAckModel of the Telrenia pay SDK (com.telrenia.paysdk), which no registry serves; only the members this app calls.
 * A store purchase waiting for acknowledgement; the stand-in store never sells, so none is made by it.
 */
public class GoogleAckModel {
    private String sku;
    private String skuType;
    private String purchaseToken;
    private Purchase purchase;

    public GoogleAckModel(String sku, String skuType, String purchaseToken, Purchase purchase) {
        this.sku = sku;
        this.skuType = skuType;
        this.purchaseToken = purchaseToken;
        this.purchase = purchase;
    }

    public String getSku() {
        return sku;
    }

    public String getSkuType() {
        return skuType;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public Purchase getPurchase() {
        return purchase;
    }
}
