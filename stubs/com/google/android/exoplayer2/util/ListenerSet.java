// Stand-in for ExoPlayer's ListenerSet as an ad SDK's decompiled code names it (ExoPlayer is not on the
// build's class path): only the Event callback type.
package com.google.android.exoplayer2.util;

public class ListenerSet {
    public interface Event {
        void invoke(Object listener);
    }
}
