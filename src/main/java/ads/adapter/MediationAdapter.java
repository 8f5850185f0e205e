/*
 * Base for aggregation SDK adapters, in which every load, show and report hook is an empty default
 * that subclasses override for the formats they support. Events go out through the inherited
 * AdapterBridge notify methods, using the listener passed to the constructor.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.Map;

import ad.bid.BidResult;
import ad.nativeview.NativeAdView;

/**
 * 聚合 SDK 适配器
 */
public abstract class MediationAdapter extends AdapterBridge {

    /**
     * @param listener 事件监听器
     */
    public MediationAdapter(AdEventListener listener) {
        super(listener);
    }

    /**
     * 加载一条全屏广告
     */
    public void loadInterstitial(int adPosition, String adId, Map<String, Object> thirdPartyExtra) {
    }

    /**
     * 加载激励视频广告
     */
    public void loadRewarded(String placementName, int adPosition, BidResult bidResult) {
    }


    /**
     * 判断能否托管该广告view，默认不能
     *
     * @return 返回true表示可以托管该view
     */
    public boolean canHandle(NativeAdView adContainer) {
        // By default no NativeAdView is claimed, so callers treat the adapter as unable to host
        // native views unless this is overridden.
        return false;
    }

    /**
     * 展示一条已缓存的全屏广告。
     */
    public boolean showFullscreen(@Nullable Activity activity) {
        // The default shows nothing and reports that with false.
        return false;
    }


    /** 加载横幅广告。*/
    public void loadBanner(String adId, BidResult bidResult) {
    }

    /**
     * 加载原生广告
     */
    public void loadNative(String adId, BidResult bidResult) {
    }

    public boolean showBanner(ViewGroup container) {
        // Like showFullscreen, the default shows nothing and returns false.
        return false;
    }

    /**
     * 埋点曝光上报
     */
    public void reportImpression(String adId, int networkName, Map<String, Object> thirdPartyExtra) {
    }

    /**
     * 事件上报
     */
    public void trackEvent(String eventName, Map<String, Object> params) {
    }

    /**
     * 获取广告平台名称
     */
    public String getNetworkName() {
        // The default gives no name, so callers get null unless a subclass overrides this.
        return null;
    }

    /** 释放第三方资源。 */
    public void release() {
    }





}
