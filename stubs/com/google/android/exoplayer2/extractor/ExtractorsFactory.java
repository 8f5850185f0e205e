// Stand-in for ExoPlayer's ExtractorsFactory as an ad SDK's decompiled code names it (ExoPlayer is not
// on the build's class path).
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
    Extractor[] createExtractors();
}
