// Stand-in for the baseflow geolocator plugin (com.baseflow.geolocator), which no registry serves.
package com.baseflow.geolocator.errors

/** Thrown when the manifest declares no location permission, so none can be checked. */
class PermissionUndefinedException : Exception("No location permissions are defined in the manifest.")
