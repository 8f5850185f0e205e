// Stand-in for the subtitle decoder of the ExoPlayer copy bundled in the AppLovin SDK (decompiled name;
// the SDK is not served): a is its release of an output buffer, which holds nothing here.
package com.applovin.exoplayer2.i;

public class d_2 {
    public void a(k_2 buffer) {
    }
}
