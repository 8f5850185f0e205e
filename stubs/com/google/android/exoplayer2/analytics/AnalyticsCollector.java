// Stand-in for ExoPlayer's AnalyticsCollector as an ad SDK's decompiled code names it (ExoPlayer is not
// on the build's class path): o is one of its listener-event bodies; no player runs here, so it
// reports nothing.
package com.google.android.exoplayer2.analytics;

public class AnalyticsCollector {
    public static void o(AnalyticsListener.EventTime eventTime, AnalyticsListener listener) {
    }
}
