/*
 * Runnable that paints the container's background and then asks the banner to show itself inside
 * it, turning a false result into show error -4009 and any exception into -4003.
 */
package ads;

import android.view.ViewGroup;

import com.jalvator.ads.optActualAd.ad.ActualAdBanner;

public final class BannerShowTask implements Runnable {
    public final ActualAdBanner banner;
    public final ViewGroup container;
    public final int backgroundColor;

    public BannerShowTask(ActualAdBanner banner, ViewGroup container, int backgroundColor) {
        this.banner = banner;
        this.container = container;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void run() {
        try {
            // The colour is set before showing and stays even if the show fails.
            container.setBackgroundColor(backgroundColor);
            if (!banner.bannerAd.showBanner(container)) {
                banner.onShowFail(-4009, 0, "ad call show error");
            }
        } catch (Exception ea) {
            banner.onShowFail(-4003, 0, "ad is not available");
        }
    }
}
