// Stand-in for a piece of the ad-measurement SDK that BillingInitializer.init activates (decompiled name; the SDK is not served): it only keeps the state init sets.
package com.android.billingclient.api;

public final class g0_2 {
}
