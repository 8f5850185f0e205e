package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.android.billingclient.api.Purchase of Google Play Billing, which no registry serves here; only the members this app calls.
 * The stand-in billing answers unpaid, so no Purchase is ever made.
 * a is the original JSON, b the signature, c the parsed JSON; a() the account identifiers,
 * b() the purchase state (1 purchased, 2 pending), c() the purchase token, d() whether it is
 * acknowledged, e() the product ids.
 */
public class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }

    public a_2 a() {
        String accountId = c.optString("obfuscatedAccountId");
        String profileId = c.optString("obfuscatedProfileId");
        if (accountId == null && profileId == null) {
            return null;
        }
        return new a_2(accountId, profileId);
    }

    public int b() {
        return c.optInt("purchaseState", 1) != 4 ? 1 : 2;
    }

    public String c() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    public boolean d() {
        return c.optBoolean("acknowledged", true);
    }

    public List<String> e() {
        ArrayList<String> products = new ArrayList<>();
        if (c.has("productIds")) {
            JSONArray ids = c.optJSONArray("productIds");
            if (ids != null) {
                for (int i = 0; i < ids.length(); i++) {
                    products.add(ids.optString(i));
                }
            }
        } else if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }
}
