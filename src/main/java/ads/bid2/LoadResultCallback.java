package ads.bid2;

import com.jalvator.ads.ad.data.OptAdInfoInner;

/** Told when a cached ad fails, with the info of the ad that failed. */
public interface LoadResultCallback {
    void onResult(OptAdInfoInner adInfo);
}
