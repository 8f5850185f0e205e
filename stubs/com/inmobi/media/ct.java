// Stand-in for com.inmobi.media.ct, an internal class of the InMobi SDK (not served): only the
// static step VideoRunnable kind 1 runs. Ads never load, so there is nothing to do.
package com.inmobi.media;

public class ct {
    public static void c(ct target) {
    }
}
