// Stand-in for the ExtractorsFactory of the ExoPlayer copy bundled in the AppLovin SDK (decompiled name;
// the SDK is not served).
package com.applovin.exoplayer2.e;

public interface l_2 {
    h_2[] createExtractors_2();
}
