package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's ProductDetailsResponseListener (Play Billing is not served); a is onProductDetailsResponse. */
public interface ProductDetailsResponseListener {
    void a(i_2 billingResult, List productDetailsList);
}
