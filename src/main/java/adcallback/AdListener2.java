/*
 * Callback contract for one ad's lifecycle: load, display, impression, click, reward, close,
 * expiry and failure, plus bid results, status transitions given as old and new codes, and error
 * reports.
 */
package adcallback;

import com.jalvator.ads.optActualAd.ad.ActualAd;

import ad.revenue.AdBid;

public interface AdListener2 {

    void onAdLoaded(ActualAd adInstance);

    void onAdClosed();

    void onAdClicked(ActualAd actualAd);

    void onAdDisplayed(ActualAd actualAd);

    void onAdRewarded(ActualAd actualAd);

    void onAdFailed(int code, ActualAd actualAd);

    void onAdExpired(ActualAd actualAd);

    void onAdImpression(ActualAd actualAd);

    void onAdBidResult(AdBid adBid, ActualAd ad);

    void onAdReportError(int code, String message, int oldStatus, int newStatus, String source);

    void onAdStatusChanged(int oldStatus, int newStatus, ActualAd ad);
}
