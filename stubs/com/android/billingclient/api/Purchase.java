package com.android.billingclient.api;

/**
 * Stand-in for com.android.billingclient.api.Purchase of Google Play Billing, which no registry serves here; only the members this app calls.
 * The stand-in billing answers unpaid, so no Purchase is ever made.
 */
public class Purchase {
}
