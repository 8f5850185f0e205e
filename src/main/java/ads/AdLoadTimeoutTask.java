/*
 * Runnable that fails a pending ad load with code -2010, but only while the ad's loadState still
 * equals 2; in any other state it does nothing.
 */
package ads;

import com.jalvator.ads.optActualAd.ad.ActualAd;

public final class AdLoadTimeoutTask implements Runnable {

    public final ActualAd ad;

    public AdLoadTimeoutTask(ActualAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        if (ad.loadState == 2) {
            ad.onLoadFail(-2010, 0, "Ad load time out");
        }
    }
}
