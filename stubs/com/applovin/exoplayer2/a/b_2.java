// Stand-in for the analytics listener inside the AppLovin SDK's bundled ExoPlayer (not served):
// the listener type and its event-time type (a_2).
package com.applovin.exoplayer2.a;

public interface b_2 {
    class a_2 {
    }
}
