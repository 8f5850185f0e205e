// Stand-in for com.applovin.mediation.MaxAdRevenueListener of the AppLovin MAX SDK (not served): revenue callbacks (never called: nothing is shown).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
