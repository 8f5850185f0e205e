// Stand-in for the player listener set inside the AppLovin SDK's bundled ExoPlayer (not served):
// only its event type, which is handed each listener in turn.
package com.applovin.exoplayer2.l;

public class p_2 {
    public interface a_2 {
        void invoke(Object listener);
    }
}
