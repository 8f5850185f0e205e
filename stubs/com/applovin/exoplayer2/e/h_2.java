// Stand-in for the Extractor of the ExoPlayer copy bundled in the AppLovin SDK (decompiled name; the SDK
// is not served): a plain type.
package com.applovin.exoplayer2.e;

public interface h_2 {
}
