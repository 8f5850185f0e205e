/*
 * Reports the auction outcome for one Pangle banner ad back to the SDK through the banner's win
 * and loss calls.
 */
package ch;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.jalvator.ads.ad.data.OptAdInfoInner;

import ad.bid.AuctionLossReason;
import ad.bid.BidEventListener;

public final class PangleBannerBiddingNotifier implements BidEventListener {
    public final PAGBannerAd bannerAd;

    public PangleBannerBiddingNotifier(PAGBannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Override
    public void onLost(OptAdInfoInner adInfo, OptAdInfoInner winnerInfo,
            AuctionLossReason reason) {
        // Loss codes: BID_WIN_NOT_SHOW gives 2, AD_LOAD_FAIL or TIMEOUT gives 1, and any other
        // reason gives 102. A known winner supplies its real eCPM and platform name; otherwise 0.0
        // and an empty name are sent.
        String code = "102";
        if (reason == AuctionLossReason.BID_WIN_NOT_SHOW) {
            code = "2";
        } else if ((reason == AuctionLossReason.AD_LOAD_FAIL
                || reason == AuctionLossReason.TIMEOUT)) {
            code = "1";
        }
        if (winnerInfo != null) {
            bannerAd.loss(
                    winnerInfo.getRealEcpm(), code, LocationPickerDialog.getPlatformName(winnerInfo.getPlatformId()));
        } else {
            bannerAd.loss(0.0, code, "");
        }
    }

    @Override
    public void onWin(OptAdInfoInner adInfo, OptAdInfoInner winnerInfo) {
        if (winnerInfo != null) {
            bannerAd.win(winnerInfo.getRealEcpm());
        } else {
            bannerAd.win(0.0);
        }
    }
}
