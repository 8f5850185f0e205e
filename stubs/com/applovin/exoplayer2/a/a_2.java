// Stand-in for the analytics collector inside the AppLovin SDK's bundled ExoPlayer (not served):
// only the static event step the app's merged lambda runs. Ads never load, so no player reports.
package com.applovin.exoplayer2.a;

public class a_2 {
    public static void I(b_2.a_2 eventTime, b_2 listener) {
    }
}
