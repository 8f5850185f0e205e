package ad.report

import ad.event.EventCodes

data class AdReportAdShouldShow(
    override var event: EventCodes? = EventCodes.AD_SHOULD_SHOW,
    var placementId: String? = null,
    var adPositionId: String? = null,
    var adType: Int = 0,
    var cacheSize: Int = 0,            // 缓存广告数量
    var singleUseSize: Int = 0,        // 单点广告数量
    var currentUseSize: Int = 0,       // 当前页面广告数量
    var otherUseSize: Int = 0,         // 其他页面广告数量
    var loadingSize: Int = 0,          // 正在加载广告数量
    var specialCacheSize: Int = 0,
    var intervalTime: Int = Int.MAX_VALUE
) : AdReport() {

    override fun buildJson() = buildBaseJson().also {
        // The property names differ from the keys here: adPositionId goes to ad_position_id,
        // placementId to ad_placement_id.
        it.addParam("ad_position_id", adPositionId)
        it.addParam("ad_placement_id", placementId)
        it.addParam("ad_type", adType)
        it.addParam("cache_size", cacheSize)
        it.addParam("single_use_size", singleUseSize)
        it.addParam("current_use_size", currentUseSize)
        it.addParam("other_use_size", otherUseSize)
        it.addParam("special_cache_size", specialCacheSize)
        it.addParam("loading_size", loadingSize)
        it.addParam("interval_time", intervalTime)
    }
}
