/*
 * Runs a client-side Mintegral bid for one placement and hands the result to a BidLoadCallback as
 * a BidResult. load picks bid request parameters from the ad type, attaches a listener and starts
 * the bid. On success, the price, currency and bid token are wrapped together with a
 * BidEventListener, which later sends Mintegral's win or loss notice when the auction settles.
 * getSdkVersion returns the value from BidManager.getBuyerUid.
 */
package ads.mintegral;

import ad.bid.AuctionLossReason;
import ad.bid.BidEventListener;
import ad.bid.BidResult;
import ads.AdProvider;
import ads.BidLoadCallback;
import android.content.Context;
import androidx.annotation.NonNull;
import com.android.billingclient.api.f0_2;
import com.mbridge.msdk.mbbid.out.BannerBidRequestParams;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidLossCode;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.mbbid.out.SplashBidRequestParams;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.concurrent.atomic.AtomicReference;

public final class MintegralBidder extends AdProvider {

    public final String tag = MintegralBidder.class.getSimpleName();
    private final AtomicReference<Object> atm = new AtomicReference<>(null);

    @Override
    public void load(final Context context,
                     final String placementId,
                     final OptAdInfoInner adInfo,
                     final BidLoadCallback callback) {
        AdLog.d(tag + " executeC2SBid | placementId : " + placementId + " | adId : " + adInfo.getAdId());
        try {
            BidManager bidManager;
            // Ad type 1 requests a 320 by 50 banner and type 8 a 300 by 250 banner, each size
            // passed through f0_2.k; type 5 uses splash parameters, and any other type uses the
            // plain BidManager constructor.
            if (adInfo.getAdType() == 1) {
                bidManager = new BidManager(new BannerBidRequestParams("", adInfo.getAdId(), f0_2.k(320.0F), f0_2.k(50.0F)));
            } else if (adInfo.getAdType() == 8) {
                bidManager = new BidManager(new BannerBidRequestParams("", adInfo.getAdId(),  f0_2.k(300.0F), f0_2.k(250.0F)));
            } else if (adInfo.getAdType() == 5) {
                bidManager = new BidManager(new SplashBidRequestParams("", adInfo.getAdId(), true, 2, 30, 30));
            } else {
                bidManager = new BidManager("", adInfo.getAdId());
            }
            bidManager.setBidListener(new BidListennning() {
                @Override
                public void onSuccessed(final BidResponsed ad) {
                    AdLog.d(tag + " onSuccessed | placementId : " + placementId + " | adId : " + adInfo.getAdId());
                    // A null response returns here, so the callback receives neither onSuccess nor
                    // onFailure in that case.
                    if(ad == null) {
                        return ;
                    }
                    // A price that cannot be parsed leaves 0, so a price string of "abc" gives a
                    // BidResult priced 0.0 instead of a failure.
                    double price = 0;
                    try {
                        price = Double.parseDouble(ad.getPrice());
                    } catch (Exception e) {
                        // price stays 0 when it cannot be parsed
                    }
                    // The event listener captures ad and context, so the win or loss notice goes
                    // out on the same response object once the auction decides.
                    final BidResult bidResult = new BidResult(price, ad.getCur(), ad.getBidToken(), new BidEventListener() {
                        @Override
                        public void onWin(final OptAdInfoInner winAd, final OptAdInfoInner lossInfo) {
                            AdLog.d(tag + " notifyWin | placementId : " + placementId + " | adId : " + winAd.getAdId());
                            ad.sendWinNotice(context);
                        }

                        @Override
                        public void onLost(final OptAdInfoInner winAd, final OptAdInfoInner lossInfo, final AuctionLossReason reason) {
                            AdLog.d(tag + " notifyLose | placementId : " + placementId + " | adId : " + winAd.getAdId() + " | bidLoseReason : " + reason.name());
                            BidLossCode loss;
                            // Only LOST_TO_HIGHER_BIDDER and TIMEOUT have their own loss codes;
                            // every other reason is sent as bidWinButNotShow.
                            if (reason == AuctionLossReason.LOST_TO_HIGHER_BIDDER) {
                                loss = BidLossCode.bidPriceNotHighest();
                            } else if (reason == AuctionLossReason.TIMEOUT) {
                                loss = BidLossCode.bidTimeOut();
                            } else {
                                loss = BidLossCode.bidWinButNotShow();
                            }
                            ad.sendLossNotice(context, loss);
                        }
                    });
                    if(callback != null) {
                        callback.onSuccess(bidResult);
                    }
                }

                @Override
                public void onFailed(String msg) {
                    AdLog.d(tag + " onFailed | placementId : " + placementId + " | adId : " + adInfo.getAdId() + " | msg : " + msg);
                    if(callback != null) {
                        callback.onFailure(msg);
                    }
                }
            });
            // bid() starts the request and results come back on the listener above; a throwable
            // while building or starting the request becomes onFailure with a fixed message.
            bidManager.bid();
        } catch (Throwable th) {
            callback.onFailure("Mintegral bid failed");
        }
    }

    /**
     * Returns the buyer uid that BidManager gives for this context.
     */
    @Override
    public String getSdkVersion(@NonNull Context context) {
        return BidManager.getBuyerUid(context);
    }

    @Override
    public void release() {
    }
}
