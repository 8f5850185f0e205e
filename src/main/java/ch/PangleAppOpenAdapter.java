/*
 * Mediation adapter for Pangle app-open ads. Either load method stores the loaded PAGAppOpenAd in
 * appOpenAd and calls notifyLoaded. showFullscreen then attaches an interaction listener and shows
 * the ad, and release only drops the reference. The non-bid load also reads the ad's price and,
 * when it is positive, reports revenue and hands a ready BidResult back to the auction.
 */
package ch;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

import ad.bid.BidResult;
import ads.adapter.AdEventListener;
import ads.adapter.MediationAdapter;

public final class PangleAppOpenAdapter extends MediationAdapter {
    public PAGAppOpenAd appOpenAd = null;

    public PangleAppOpenAdapter(AdEventListener listener) {
        super(listener);
    }

    @Override
    public String getNetworkName() {
        return null;
    }

    @Override
    public void loadInterstitial(int platformId, final String spaceId,
            Map<String, Object> arg) {
        OptAdInfoInner adInfo;
        // Auction info travels in the map under "arg_ad_data_info". A missing map or a value of
        // another type leaves it null, which later skips attaching the bid result.
        if (arg != null) {
            try {
                adInfo = (OptAdInfoInner) arg.get("arg_ad_data_info");
            } catch (Exception ex) {
                adInfo = null;
            }
        } else {
            adInfo = null;
        }
        PAGAppOpenRequest pagAppOpenRequest = new PAGAppOpenRequest();
        pagAppOpenRequest.setTimeout(30000);
        final OptAdInfoInner finalAdInfo = adInfo;
        PAGAppOpenAd.loadAd(spaceId, pagAppOpenRequest, new PAGAppOpenAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                notifyLoadFailed(-1001, code,
                        message);
            }

            @Override
            public void onAdLoaded(PAGAppOpenAd ad) {
                // A null ad or missing extra info is only logged; the ad is still stored and
                // notifyLoaded still fires below.
                if (ad == null || ad.getMediaExtraInfo() == null) {
                    AdLog.e("Pangle 开屏 非Bidding广告单元 ===========================");
                } else {
                    Double price = 0.0;
                    // A price that is not a Double throws ClassCastException and keeps 0.0. A null
                    // price also becomes 0.0, so either case counts as a non-bidding unit.
                    try {
                        price =  (Double) ad.getMediaExtraInfo().get("price");
                    } catch (Exception ignored) {
                    }
                    price = price == null ? 0.0 : price;
                    if (price < 1E-10) {
                        AdLog.e("Pangle 开屏 非Bidding广告单元 ===========================");
                    } else {
                        notifyRevenue(price);
                        if (finalAdInfo != null) {
                            // The notifier wraps this ad so the auction can later report a win or
                            // loss to Pangle for it.
                            BidResult result = new BidResult(price, "USD", "",
                                    new PangleAppOpenBiddingNotifier(ad));
                            result.ready = true;
                            finalAdInfo.setBidInfo(result);
                        }
                    }
                }
                appOpenAd = ad;
                notifyLoaded();
            }
        });
    }

    @Override
    public void loadBanner(String payload, BidResult bidResult) {
        PAGAppOpenRequest pagAppOpenRequest = new PAGAppOpenRequest();
        // The first argument is used as the slot id and the bid payload as the ad string;
        // PangleAppOpenLoadListener stores the result in appOpenAd.
        pagAppOpenRequest.setAdString(bidResult.payload);
        PAGAppOpenAd.loadAd(payload, pagAppOpenRequest, new PangleAppOpenLoadListener(this));
    }

    @Override
    public boolean showFullscreen(@Nullable Activity act) {
        if (appOpenAd != null && act != null) {
            // The listener is set before show so that shown, dismissed and clicked events are
            // routed. Without an ad or an activity nothing is shown and false is returned.
            appOpenAd.setAdInteractionListener(new PAGAppOpenAdInteractionListener() {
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
            appOpenAd.show(act );
            return true;
        }
        return false;
    }

    @Override
    public void release() {
        appOpenAd = null;
    }
}
