package placement

/**
 * An ad placement by id. adId is the same id, under the name the ad caches key their maps by.
 */
class AdPlacement(val placementId: String) {
    val adId: String get() = placementId
}
