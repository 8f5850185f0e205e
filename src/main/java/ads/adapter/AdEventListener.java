package ads.adapter;

import androidx.annotation.Nullable;

import ad.revenue.AdBid;

/**
 * AdapterBridge skips these calls when no listener is set. onAdReady may get a null bid, while
 * onAdLoadedBid never gets null through AdapterBridge.
 */
public interface AdEventListener {
    /** 广告加载完成。 */
    void onAdLoaded();

    /**
     * 广告缓存成功
     *
     * @param adBid 出价信息，可为 null
     */
    void onAdReady(@Nullable AdBid adBid);

    /**
     * 广告成功下发ecpm,
     */
    void onAdLoadedBid(AdBid adBid);

    /**
     * 广告加载失败。
     */
    void onLoadFailed(int errorCode, int adPlatformType, String message);

    /**
     * 广告展示失败。
     *
     * @param errorCode 错误码
     * @param adPlatformType 广告平台类型
     * @param message 错误信息
     */
    void onShowFailed(int errorCode, int adPlatformType, String message);

    /** 广告开始展示。 */
    void onAdShown();

    /**
     * 广告关闭。
     */
    void onAdClosed();

    /** 广告点击。 */
    void onAdClicked();

    /** 收益上报。 */
    void onRevenue(double impressionData);

    /**
     * 广告播放完成（视频广告）
     */
    void onAdCompleted();

    /**
     * 广告错误（播放错误等）
     */
    void onAdError(int errorCode);
}
