/*
 * Runnable that turns a banner won through bidding into the adapter's live banner: it takes the
 * InMobiBanner out of the BidResult, sizes it, sets the rotation animation, attaches a
 * BannerEventListener and starts the load. It must run only for results whose bid ad is an
 * InMobiBanner, which loadRewarded checks before posting it.
 */
package ads.inmobi;

import ad.bid.BidResult;

import app.runtime.AppRuntime;

import com.inmobi.ads.InMobiBanner;

public class BannerShowTask implements Runnable {
    public final InMobiBannerAdapter adapter;
    public final BidResult bidResponse;
    public final int adSize;

    public BannerShowTask(InMobiBannerAdapter adapter, BidResult bidResponse, int adSize) {
        this.adapter = adapter;
        this.bidResponse = bidResponse;
        this.adSize = adSize;
    }

    @Override
    public void run() {
        InMobiBannerAdapter adapter = this.adapter;
        BidResult bidResponse = this.bidResponse;
        int adSize = this.adSize;

        adapter.banner = (InMobiBanner) bidResponse.getBidAd();
        adapter.applySize(AppRuntime.getInstance().getContext(), adSize, adapter.banner);
        adapter.banner.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);
        adapter.listener2 = new BannerEventListener(adapter);
        adapter.banner.setListener(adapter.listener2);
        adapter.banner.getPreloadManager().load();
    }
}
