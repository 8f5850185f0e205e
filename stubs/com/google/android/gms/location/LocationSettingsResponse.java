// Stand-in for Play services location's LocationSettingsResponse (play-services-location is not served
// here): a plain type.
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
