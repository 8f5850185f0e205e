// Stand-in for ExoPlayer's AnalyticsListener as an ad SDK's decompiled code names it (ExoPlayer is not
// on the build's class path): a plain type with its EventTime.
package com.google.android.exoplayer2.analytics;

public interface AnalyticsListener {
    final class EventTime {
    }
}
