// Stand-in for the decoder output buffer of the ExoPlayer copy bundled in the AppLovin SDK (decompiled
// name; the SDK is not served): a plain type, with its owner callback a_2.
package com.applovin.exoplayer2.c;

public class i_2 {
    public interface a_2 {
        void releaseOutputBuffer(i_2 buffer);
    }
}
