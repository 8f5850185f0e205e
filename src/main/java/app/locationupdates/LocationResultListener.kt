package app.locationupdates

import android.location.Location

/** Receives the position found by a location request. */
fun interface LocationResultListener {
    fun onLocationResult(location: Location)
}
