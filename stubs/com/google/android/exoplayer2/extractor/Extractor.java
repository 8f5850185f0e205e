// Stand-in for ExoPlayer's Extractor as an ad SDK's decompiled code names it (ExoPlayer is not on the
// build's class path): a plain type.
package com.google.android.exoplayer2.extractor;

public interface Extractor {
}
