package ad.callback;

import app.data.ad.AdInfo;
import app.data.ad.ErrorInfo;

/**
 * Result of showing a cached native ad (AdHelper.showNative): the ad's info, or null with the
 * error when there was nothing to show.
 */
public interface AdShowCallback {
    void onResult(AdInfo adInfo, ErrorInfo errorInfo);
}
