/*
 * Forwards ad lifecycle events from an adapter to one AdEventListener held in a public field. Each
 * notify method is final and checks the listener for null first, so an adapter built with a null
 * listener, or later set to one, drops events instead of throwing. Reward verification reaches
 * only listeners that implement RewardAdEventListener, and a bid is passed on only when it is
 * non-null.
 */
package ads.adapter;

import androidx.annotation.Nullable;

import ad.revenue.AdBid;

/**
 * 把广告事件转发给监听器
 */
public abstract class AdapterBridge<T> {
    /**
     * 事件监听器
     */
    public AdEventListener listener;

    /**
     * @param listener 事件监听器
     */
    public AdapterBridge(AdEventListener listener) {
        // This may be null, and every notify method tolerates that.
        this.listener = listener;
    }

    /**
     * 广告已显示
     */
    public final void notifyAdShown() {
        if (listener != null) {
            listener.onAdShown();
        }
    }

    /**
     * 收益回调
     *
     * @param revenue 收益金额
     */
    public final void notifyRevenue(double revenue) {
        if (listener != null) {
            listener.onRevenue(revenue);
        }
    }

    /**
     * 广告已加载
     */
    public final void notifyAdLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * 广告关闭
     */
    public final void notifyAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    /**
     * 广告错误
     */
    public final void notifyAdError(int errorCode) {
        if (listener != null) {
            listener.onAdError(errorCode);
        }
    }

    /**
     * 广告加载失败
     */
    public final void notifyLoadFailed(int errorCode, int sdkId, String sdkPlacementId) {
        if (listener != null) {
            // The third argument fills the message parameter of onLoadFailed.
            listener.onLoadFailed(errorCode, sdkId, sdkPlacementId);
        }
    }

    /**
     * 广告点击
     */
    public final void notifyAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    /**
     * 奖励验证通过回调
     */
    public final void notifyRewardVerified() {
        // instanceof is false for null, so no separate null check is needed here. Listeners that
        // implement only AdEventListener never see this event.
        if (listener instanceof RewardAdEventListener) {
            ((RewardAdEventListener) listener).onRewardVerified();
        }
    }

    /**
     * 广告出价回调
     */
    public final void notifyAdLoadedBid(AdBid adBid) {
        // A null bid is dropped before the listener check, so onAdLoadedBid never receives null,
        // unlike onAdReady.
        if (adBid != null) {
            if (listener != null) {
                listener.onAdLoadedBid(adBid);
            }
        }
    }

    /**
     * 广告展示失败
     *
     * @param displayError  错误码
     * @param adPlatformType 平台类型
     * @param errorMessage 错误信息
     */
    public final void notifyShowFailed(int displayError, int adPlatformType, String errorMessage) {
        if (listener != null) {
            listener.onShowFailed(displayError, adPlatformType, errorMessage);
        }
    }

    /**
     * 广告播放完成（奖励视频）
     */
    public final void notifyAdCompleted() {
        if (listener != null) {
            listener.onAdCompleted();
        }
    }

    /**
     * 广告已准备好
     */
    public final void notifyAdReady() {
        // This is the same event as notifyAdReadyBid but without a bid, which matches the nullable
        // parameter of onAdReady.
        if (listener != null) {
            listener.onAdReady(null);
        }
    }

    /**
     * 广告已准备好，带出价信息
     */
    public final void notifyAdReadyBid(@Nullable AdBid adBid) {
        if (listener != null) {
            listener.onAdReady(adBid);
        }
    }

}
