package com.smaato.sdk.video.vast.tracking;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Smaato SDK's VAST beacon tracker (Smaato is not served): a(tracker, urls) marks
 * the beacons as fired and sends nothing.
 */
public class VastBeaconTracker {
    public final Set<Object> fired = new HashSet<>();

    public static void a(VastBeaconTracker tracker, Set urls) {
        tracker.fired.addAll(urls);
    }
}
