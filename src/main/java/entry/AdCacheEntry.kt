package entry

/**
 * A placement's entry in the ad cache: key is the placement id, bean the cache bean of the ad
 * taken for showing (null when none).
 */
class AdCacheEntry(val key: String) {
    @JvmField
    var bean: Any? = null
}
