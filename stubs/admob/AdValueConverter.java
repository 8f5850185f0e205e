// Stand-in for the ad SDK's AdMob revenue converter (not in the tree): an AdValue (micros) as a bid.
package admob;

import com.google.android.gms.ads.AdValue;

import ad.revenue.AdBid;

public final class AdValueConverter {
    public static AdBid toBid(int adType, AdValue value) {
        return new AdBid(value.getValueMicros() / 1_000_000.0, value.getCurrencyCode(), value.getPrecisionType());
    }
}
