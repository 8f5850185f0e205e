/*
 * Captures the state used to decide whether an ad should be shown. It records how many ads are
 * cached, in use on this page, in use elsewhere, loading, or in a special cache, plus an interval
 * time. buildJson adds all of these to the base JSON, and getEvent returns the event code.
 */
package ad.report

import ad.event.EventCodes

data class AdReportAdShouldShow(
    @JvmField var event: EventCodes? = EventCodes.AD_SHOULD_SHOW,
    @JvmField var placementId: String? = null,
    @JvmField var adPositionId: String? = null,
    @JvmField var adType: Int = 0,
    @JvmField var cacheSize: Int = 0,            // 缓存广告数量
    @JvmField var singleUseSize: Int = 0,        // 单点广告数量
    @JvmField var currentUseSize: Int = 0,       // 当前页面广告数量
    @JvmField var otherUseSize: Int = 0,         // 其他页面广告数量
    @JvmField var loadingSize: Int = 0,          // 正在加载广告数量
    @JvmField var specialCacheSize: Int = 0,
    @JvmField var intervalTime: Int = Int.MAX_VALUE
) : AdReport() {

    override fun getEvent(): Int = event?.code ?: 0

    override fun buildJson() = buildBaseJson().also {
        addParam(it, "ad_position_id", adPositionId)
        // The placementId field goes out under the ad_placement_id key, as the other reports use.
        addParam(it, "ad_placement_id", placementId)
        addParam(it, "ad_type", adType)
        addParam(it, "cache_size", cacheSize)
        addParam(it, "single_use_size", singleUseSize)
        addParam(it, "current_use_size", currentUseSize)
        addParam(it, "other_use_size", otherUseSize)
        addParam(it, "special_cache_size", specialCacheSize)
        // loading_size is written after special_cache_size, so the key order differs from the
        // order the fields are declared in.
        addParam(it, "loading_size", loadingSize)
        addParam(it, "interval_time", intervalTime)
    }
}
