/*
 * Banner MediationAdapter for InMobi with two ways to get a banner: loadRewarded reuses an
 * InMobiBanner already fetched through bidding via BannerShowTask, while reportImpression builds
 * and loads a new one for an ad unit on the main looper. On load success both paths leave the
 * banner in banner and its AdMetaInfo in adMetaInfo, and forward load, display, dismissal and
 * click to the base notify methods. showBanner then places the banner and reports the bid.
 */
package ads.inmobi;

import ad.bid.BidResult;
import ads.adapter.AdEventListener;
import ads.adapter.MediationAdapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.activity.k_2;
import androidx.annotation.NonNull;

import app.runtime.AppRuntime;
import app.threading2.MainThreadHelper;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

import ad.revenue.AdBid;

public class InMobiBannerAdapter extends MediationAdapter {
    public static final int LOG_ID = 0;

    /**
     * Bound to the main looper, so the runnable posted by reportImpression runs on the main thread
     * whatever thread calls it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public InMobiBanner banner;

    /**
     * Holds the listener that BannerShowTask installs, so the adapter keeps a reference to it;
     * release clears it.
     */
    public BannerEventListener listener2;

    /**
     * Set only by a load-success callback; while it is null, showBanner still shows the banner but
     * reports no bid.
     */
    public AdMetaInfo adMetaInfo;

    public InMobiBannerAdapter(AdEventListener listener) {
        super(listener);
    }

    @Override
    public void release() {
        if (banner != null) {
            banner.destroy();
        }
        listener2 = null;
    }

    @Override
    public void loadRewarded(String adUnitId, int adSize, BidResult bidResponse) {
        // Only a bid result carrying an InMobiBanner can be reused; a missing or different bid ad
        // fails at once with -2008 and nothing is posted.
        if (bidResponse.getBidAd() != null && bidResponse.getBidAd() instanceof InMobiBanner) {
            BannerShowTask task = new BannerShowTask(this, bidResponse, adSize);
            MainThreadHelper.mainHandler.post(task);
        } else {
            notifyLoadFailed(-2008, -1, "inmobi load with bid error, load failed");
        }
    }

    @Override
    public boolean showBanner(ViewGroup container) {
        if (banner != null) {
            // Clearing first leaves this banner as the container's only child; if the banner
            // already has another parent, addView throws IllegalStateException.
            container.removeAllViews();
            container.addView(banner);

            if (null != adMetaInfo) {
                // The revenue bid is built from the stored metadata and sent as both loaded and
                // ready bid on every show that has metadata.
                AdBid adBid = k_2.d(adMetaInfo, 1);
                notifyAdLoadedBid(adBid);
                notifyAdReadyBid(adBid);
            }
            return true;
        }
        return false;
    }

    // Size type 1001 is a 320x50 banner, anything else a 300x250 one; sizes are in dp.
    public void applySize(Context context, int size, InMobiBanner banner) {
        int widthDp;
        int heightDp;

        if (1001 == size) {
            widthDp = 320;
            heightDp = 50;
        } else {
            widthDp = 300;
            heightDp = 250;
        }

        // Example: at density 2.75 a 1001 banner becomes 880 x 138 px, since 50 x 2.75 = 137.5
        // rounds up, and any other size becomes 825 x 688 px.
        int widthPx = Math.round(widthDp * context.getResources().getDisplayMetrics().density);
        int heightPx = Math.round(heightDp * context.getResources().getDisplayMetrics().density);
        banner.setLayoutParams(new ViewGroup.LayoutParams(widthPx, heightPx));
    }


    @Override
    public String getNetworkName() {
        return null;
    }

    @Override
    public void reportImpression(String adUnitId, int sizeType, Map<String, Object> extraParams) {

        // Creating, sizing and loading all happen inside the posted runnable, so this method
        // returns before any result; outcomes arrive through the listener's notify calls.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                Context context = AppRuntime.getInstance().getContext();

                banner = new InMobiBanner(context, k_2.c(adUnitId));
                applySize(context, sizeType, banner);
                banner.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);
                // This listener repeats BannerEventListener's handling but writes to this adapter
                // directly instead of through a field.
                banner.setListener(new BannerAdEventListener() {
                    @Override
                    public void onAdLoadSucceeded(@NonNull Object o, @NonNull AdMetaInfo adMetaInfo) {
                        AdLog.d("d", new StringBuilder("onAdLoadSucceeded with bid ").append(adMetaInfo.getBid()).toString());
                        InMobiBannerAdapter.this.adMetaInfo = adMetaInfo;

                        notifyAdLoaded();
                    }

                    @Override
                    public void onAdLoadFailed(@NonNull Object o, @NonNull InMobiAdRequestStatus adRequestStatus) {
                        AdLog.d("d", new StringBuilder("Banner ad failed to load with error: ").append(adRequestStatus.getMessage()).toString());

                        notifyLoadFailed(-1001, adRequestStatus.getStatusCode().ordinal(), adRequestStatus.getMessage());
                    }

                    @Override
                    public void onAdDisplayed(@NonNull InMobiBanner inMobiBanner) {
                        AdLog.d("d", "onAdDisplayed");

                        notifyAdCompleted();
                    }

                    @Override
                    public void onAdDismissed(@NonNull InMobiBanner inMobiBanner) {
                        AdLog.d("d", "onAdDismissed");

                        notifyAdClosed();
                    }

                    @Override
                    public void onUserLeftApplication(@NonNull InMobiBanner inMobiBanner) {
                        AdLog.d("d", "onUserLeftApplication");
                    }

                    @Override
                    public void onRewardsUnlocked(@NonNull InMobiBanner inMobiBanner, @NonNull Map<Object, Object> map) {
                        AdLog.d("d", "onRewardsUnlocked");
                    }

                    @Override
                    public void onAdClicked(@NonNull Object o, @NonNull Map map) {
                        AdLog.d("d", "onAdClicked");
                        notifyClick();
                    }
                });
                banner.load();
            }
        });
    }
}
