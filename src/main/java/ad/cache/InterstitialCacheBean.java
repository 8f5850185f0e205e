/*
 * Cache bean for interstitial ads: the base constructor calls createAd, which here builds an
 * ActualAdInterstitial from the platform id and ad id, and then this class logs the placement.
 */
package ad.cache;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optActualAd.ad.ActualAdInterstitial;

import java.util.UUID;

public final class InterstitialCacheBean extends BaseCacheBean
{
    public InterstitialCacheBean(Context context,
                                 long cacheId,
                                 String adSource,
                                 String placementId,
                                 OptAdInfoInner adInfo,
                                 UUID requestId)
    {
        super(cacheId, adSource, placementId, adInfo, requestId);
        AdLog.d("InterstitialCacheBean \u52a0\u8f7d\u63d2\u9875\u7f13\u5b58 placementId = " + placementId);
    }

    @Override
    public final ActualAd createAd(OptAdInfoInner adInfo)
    {
        // Runs inside the base constructor before this class's constructor body, so
        // AppOpenLoadCallback receives a partly constructed this.
        return new ActualAdInterstitial(adInfo.getPlatformId(), adInfo.getAdId(), new AppOpenLoadCallback(this));
    }
}
