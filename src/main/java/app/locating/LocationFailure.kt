package app.locating

/** Why a location request ended without a position. */
enum class LocationFailure {
    locationServicesDisabled,
    permissionDenied,
    errorWhileAcquiringPosition
}
