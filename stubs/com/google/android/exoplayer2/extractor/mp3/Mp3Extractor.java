// Stand-in for ExoPlayer's Mp3Extractor as an ad SDK's decompiled code names it (ExoPlayer is not on the
// build's class path): a gives its extractors, none here, as no media is played.
package com.google.android.exoplayer2.extractor.mp3;

import com.google.android.exoplayer2.extractor.Extractor;

public class Mp3Extractor {
    public static Extractor[] a() {
        return new Extractor[0];
    }
}
