// Stand-in for the ad SDK's AdMob adapter (not in the tree; Google Mobile Ads is not served): the
// log tag and the paid-event steps the app's callbacks call. Ads never load, so no revenue comes.
package admob;

import ad.revenue.AdBid;

public class AdmobAdapter {
    public String logTag = "AdmobAdapter";

    public void onAdPaid(AdBid bid) {
    }

    public void trackRevenue(AdBid bid) {
    }
}
