// Stand-in for the location-settings check of Play services location (not served here), as the
// decompiled code names it: onSettingsSatisfied is its success step, which no check reaches here.
package app.locationsettings;

public class LocationSettingsRequester {
    public void onSettingsSatisfied() {
    }
}
