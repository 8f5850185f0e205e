package ads.adapter;

/**
 * 激励广告事件监听
 */
public interface RewardAdEventListener extends AdEventListener {
    /**
     * 激励广告奖励验证通过
     */
    void onRewardVerified();
}
