/*
 * Loads and shows a Mintegral MBBannerView for one ad unit. Both entry points run loadBannerView:
 * reportImpression does a plain load and loadRewarded does a bid load. loadBannerView discards the
 * previous view, builds and configures a new one, attaches a listener that forwards SDK events to
 * the MediationAdapter notify methods, and starts the load. showBanner then places that view into
 * a caller's container. bannerView and bannerSize are the state these steps share, and
 * loadBannerView assigns them together.
 */
package ads.mintegral;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import ad.bid.BidResult;

import ads.adapter.AdEventListener;
import ads.adapter.MediationAdapter;

import app.runtime.AppRuntime;

import com.android.billingclient.api.f0_2;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

public final class MintegralBannerAd extends MediationAdapter {
    public static final int defaultCode = 0;
    /**
     * Both fields are set together in loadBannerView; showBanner derives the height of the view it
     * adds from bannerSize.
     */
    public BannerSize bannerSize;
    public MBBannerView bannerView;

    @Override
    public String getNetworkName() {
        return null;
    }

    public MintegralBannerAd(AdEventListener adEventListener) {
        super(adEventListener);
    }

    /**
     * Releases the current view but leaves the field pointing at it; loadBannerView replaces the
     * field right after calling this.
     */
    @Override
    public void release() {
        MBBannerView mBBannerView = this.bannerView;
        if (mBBannerView != null) {
            mBBannerView.release();
        }
    }

    /**
     * Runs a non-bid load with the app-wide context from AppRuntime; the empty payload makes
     * loadBannerView call load instead of loadFromBid.
     */
    @Override
    public void reportImpression(String adId, int size, Map<String, Object> map) {
        AdLog.d("f load adId : " + adId);
        loadBannerView(AppRuntime.getInstance().getContext(), adId, size, "");
    }

    /**
     * Runs a bid load; bidResult must be non-null, since its payload is read for both the log line
     * and the load.
     */
    @Override
    public void loadRewarded(String adId, int size, BidResult bidResult) {
        AdLog.d("f loadWithBid adId : " + adId + " | PayLoad : " + bidResult.payload);
        loadBannerView(AppRuntime.getInstance().getContext(), adId, size, bidResult.payload);
    }

    /**
     * Returns false when no load has run yet. Otherwise it clears every child of viewGroup and
     * adds the banner with wrap-content width and a height derived from bannerSize, so the
     * container ends up holding only this banner.
     */
    @Override
    public boolean showBanner(ViewGroup viewGroup) {
        MBBannerView mBBannerView = this.bannerView;
        if (mBBannerView == null) {
            return false;
        }
        viewGroup.removeAllViews();
        viewGroup.addView(this.bannerView, new ViewGroup.LayoutParams(-2, f0_2.k(this.bannerSize.getHeight())));
        return true;
    }

    /**
     * Calling this again releases the earlier view first, so only the newest view stays referenced
     * and carries the listener.
     */
    public void loadBannerView(Context context, String adId, int size, String payload) {
        release();
        this.bannerView = new MBBannerView(context);
        // maps the requested size to the Mintegral banner type
        int bannerType = 5;
        // Any size other than 1002 or 1001 keeps type 5; for example, 1002 gives type 2 and 1001
        // gives type 4.
        if (size == 1002) {
            bannerType = 2;
        } else if (size == 1001) {
            bannerType = 4;
        }
        // The type chosen above is the only argument that varies; the other two values are the
        // same for every banner.
        BannerSize bannerSize = new BannerSize(bannerType, 1294, 720);
        this.bannerSize = bannerSize;
        this.bannerView.init(bannerSize, "", adId);
        this.bannerView.setRefreshTime(10);
        this.bannerView.setAllowShowCloseBtn(true);
        // Click maps to notifyAdClicked and close to notifyAdClosed. Load success maps to
        // notifyAdLoaded, and impression to both notifyAdShown and notifyImpression. Load failure
        // maps to notifyLoadFailed with -1001 and -1 plus the SDK message. The full-screen and
        // leave-app events are only logged.
        this.bannerView.setBannerAdListener(new BannerAdListener() {
            @Override
            public void closeFullScreen(MBridgeIds mBridgeIds) {
                int code = MintegralBannerAd.defaultCode;
                AdLog.d("f", new StringBuilder("closeFullScreen: ").append(mBridgeIds.toString()).toString());
            }

            @Override
            public void onClick(MBridgeIds mBridgeIds) {
                int code = MintegralBannerAd.defaultCode;
                AdLog.d("f", new StringBuilder("onAdClick: ").append(mBridgeIds.toString()).toString());
                MintegralBannerAd.this.notifyAdClicked();
            }

            @Override
            public void onCloseBanner(MBridgeIds mBridgeIds) {
                int code = MintegralBannerAd.defaultCode;
                AdLog.d("f", new StringBuilder("onCloseBanner: ").append(mBridgeIds.toString()).toString());
                MintegralBannerAd.this.notifyAdClosed();
            }

            @Override
            public void onLeaveApp(MBridgeIds mBridgeIds) {
                int code = MintegralBannerAd.defaultCode;
                AdLog.d("f", new StringBuilder("onLeaveApp: ").append(mBridgeIds.toString()).toString());
            }

            @Override
            public void onLoadFailed(MBridgeIds mBridgeIds, String message) {
                int code = MintegralBannerAd.defaultCode;
                AdLog.d("f", androidx.fragment.app.z_2.c("onLoadFailed: ", message, "  ").append(mBridgeIds.toString()).toString());
                MintegralBannerAd.this.notifyLoadFailed(-1001, -1, message);
            }

            @Override
            public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                int code = MintegralBannerAd.defaultCode;
                AdLog.d("f", new StringBuilder("onLoadSuccessed: ").append(mBridgeIds.toString()).toString());
                MintegralBannerAd.this.notifyAdLoaded();
            }

            @Override
            public void onLogImpression(MBridgeIds mBridgeIds) {
                int code = MintegralBannerAd.defaultCode;
                AdLog.d("f", new StringBuilder("onLogImpression: ").append(mBridgeIds.toString()).toString());
                MintegralBannerAd.this.notifyAdShown();
                MintegralBannerAd.this.notifyImpression();
            }

            @Override
            public void showFullScreen(MBridgeIds mBridgeIds) {
                int code = MintegralBannerAd.defaultCode;
                AdLog.d("f", new StringBuilder("showFullScreen: ").append(mBridgeIds.toString()).toString());
            }
        });
        // TextUtils.isEmpty treats null and "" alike, so either one routes to a plain load.
        if (!TextUtils.isEmpty(payload)) {
            this.bannerView.loadFromBid(payload);
        } else {
            this.bannerView.load();
        }
    }
}
