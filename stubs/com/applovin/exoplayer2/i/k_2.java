// Stand-in for the subtitle output buffer of the ExoPlayer copy bundled in the AppLovin SDK (decompiled
// name; the SDK is not served): a plain type.
package com.applovin.exoplayer2.i;

public class k_2 extends com.applovin.exoplayer2.c.i_2 {
}
