// Stand-in for com.applovin.mediation.MaxAd of the AppLovin MAX SDK (not served): a loaded ad; none is ever loaded.
package com.applovin.mediation;

public interface MaxAd {
    double getRevenue();

    Object getNativeAd();
}
