package ad.listener;

import app.data.ad.AdInfo;
import app.data.ad.ErrorInfo;

/**
 * Result of showing a cached banner (BannerAdLoader.showBanner): onFail with the error when there
 * was nothing to show.
 */
public interface ShowCallback {
    void onFail(AdInfo adInfo, ErrorInfo errorInfo);
}
