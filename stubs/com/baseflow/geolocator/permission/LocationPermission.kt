// Stand-in for the baseflow geolocator plugin (com.baseflow.geolocator), which no registry serves.
package com.baseflow.geolocator.permission

/** Location permission levels, weakest first, so they compare by order. */
enum class LocationPermission {
    denied,
    deniedForever,
    whileInUse,
    always
}
