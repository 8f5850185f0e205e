/*
 * Mediation adapter for Pangle banners. reportImpression does a plain load that also reads the
 * ad's price, reports revenue and hands a ready BidResult to the auction. loadRewarded loads a
 * bidded banner from the payload's ad string. Both store the ad in bannerAd and call notifyLoaded;
 * showBanner places it in a container, and release destroys it on the main thread.
 */
package ch;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

import ad.bid.BidResult;
import ads.adapter.AdEventListener;
import ads.adapter.MediationAdapter;
import app.threading2.MainThreadHelper;

public final class PangleBannerAdapter extends MediationAdapter {
    public PAGBannerAd bannerAd;
    public final String logTag = PangleBannerAdapter.class.getSimpleName();

    public PangleBannerAdapter(AdEventListener listener) {
        super(listener);
    }

    @Override
    public String getNetworkName() {
        return null;
    }

    @Override
    public void reportImpression(final String spaceId, int type, Map<String, Object> arg) {
        AdLog.d(logTag, "load : " + spaceId);
        OptAdInfoInner adInfo = null;
        // Auction info comes from the "arg_ad_data_info" map entry. A missing map or a value of
        // the wrong type leaves it null, so no BidResult is attached.
        if (arg != null) {
            try {
                adInfo = (OptAdInfoInner) arg.get("arg_ad_data_info");
            } catch (Exception ex) {
                adInfo = null;
            }
        }
        // Type 1001 asks for a 320x50 banner; every other type gets 300x250.
        final PAGBannerSize adSize = type == 1001
                ? PAGBannerSize.BANNER_W_320_H_50 : PAGBannerSize.BANNER_W_300_H_250;
        final OptAdInfoInner finalAdInfo = adInfo;
        PAGBannerAd.loadAd(spaceId, new PAGBannerRequest(adSize), new PAGBannerAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                AdLog.d(logTag, "LoadFail : "
                        + spaceId + " | code : " + code + " | message : " + message);
                notifyLoadFailed(-1001, code,
                        message);
            }

            @Override
            public void onAdLoaded(PAGBannerAd ad) {
                // A null ad or missing extras is only logged, yet the ad is still stored and
                // reported as loaded below.
                if (ad == null || ad.getMediaExtraInfo() == null) {
                    AdLog.e("Pangle Banner 非Bidding广告单元 ===========================");
                } else {
                    // A non-Double price is caught and keeps 0.0, and a null price becomes 0.0.
                    // Prices under 1E-10 are treated as non-bidding and report no revenue.
                    Double price = 0.0;
                    try {
                        price =  (Double) ad.getMediaExtraInfo().get("price");
                    } catch (Exception ignored) {
                    }
                    price = price == null ? 0.0 : price;
                    if (price < 1E-10) {
                        AdLog.e("Pangle Banner 非Bidding广告单元 ===========================");
                    } else {
                        notifyRevenue(price);
                        if (finalAdInfo != null) {
                            // The BidResult is marked ready and carries a notifier bound to this
                            // ad, so the auction's win or loss reaches Pangle.
                            BidResult result = new BidResult(price, "USD", "",
                                    new PangleBannerBiddingNotifier(ad));
                            result.ready = true;
                            finalAdInfo.setBidInfo(result);
                        }
                    }
                }
                bannerAd = ad;
                notifyLoaded();
                AdLog.d(logTag, "LoadSuccess : " + spaceId);
            }
        });
    }

    @Override
    public void loadRewarded(final String spaceId, int type, BidResult bidResult) {
        AdLog.d(logTag, "load : " + spaceId);
        final PAGBannerSize adSize = type == 1001
                ? PAGBannerSize.BANNER_W_320_H_50 : PAGBannerSize.BANNER_W_300_H_250;
        PAGBannerRequest request = new PAGBannerRequest(adSize);
        // The bid payload's ad string is what gets loaded here. This path reports no revenue and
        // attaches no BidResult.
        request.setAdString(bidResult.payload);
        PAGBannerAd.loadAd(spaceId, request, new PAGBannerAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                AdLog.d(logTag, "LoadFail : "
                        + spaceId + " | code : " + code + " | message : " + message);
                notifyLoadFailed(-1001, code,
                        message);
            }

            @Override
            public void onAdLoaded(PAGBannerAd ad) {
                bannerAd = ad;
                notifyLoaded();
                AdLog.d(logTag, "LoadSuccess : " + spaceId);
            }
        });
    }

    @Override
    public boolean showBanner(ViewGroup container) {
        if (bannerAd != null) {
            // Events from the shown banner map to notifyShown plus notifyImpression, to
            // notifyClosed, and to notifyClicked.
            bannerAd.setAdInteractionListener(new PAGBannerAdInteractionListener() {
                @Override
                public void onAdShowed() {
                    notifyShown();
                    notifyImpression();
                }

                @Override
                public void onAdDismissed() {
                    notifyClosed();
                }

                @Override
                public void onAdClicked() {
                    notifyClicked();
                }
            });
            // Clearing the container first leaves this banner as its only child.
            container.removeAllViews();
            container.addView(bannerAd.getBannerView());
            return true;
        }
        return false;
    }

    @Override
    public void release() {
        // Destruction is posted to the main thread. A throw from destroy is printed, and the
        // finally block nulls bannerAd either way.
        MainThreadHelper.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (bannerAd != null) {
                    try {
                        bannerAd.destroy();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    } finally {
                        bannerAd = null;
                    }
                }
            }
        });
    }

}
