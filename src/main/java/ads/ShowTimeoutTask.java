/*
 * Runnable that fails the ad's show with -4012 unconditionally, whatever state the ad is in when
 * it runs.
 */
package ads;

import com.jalvator.ads.optActualAd.ad.ActualAd;

public final class ShowTimeoutTask implements Runnable {
    public final ActualAd ad;

    public ShowTimeoutTask(ActualAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        ad.onShowFail(-4012, 0, "show time out");
    }
}
