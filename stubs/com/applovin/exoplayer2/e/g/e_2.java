// Stand-in for an extractor of the ExoPlayer copy bundled in the AppLovin SDK (decompiled name; the SDK
// is not served): e gives its extractors, none here, as no media is played.
package com.applovin.exoplayer2.e.g;

import com.applovin.exoplayer2.e.h_2;

public class e_2 {
    public static h_2[] e() {
        return new h_2[0];
    }
}
