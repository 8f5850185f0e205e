// Stand-in for com.mbridge.msdk.out.BannerSize of the Mintegral SDK (not served): a banner type and size.
package com.mbridge.msdk.out;

public class BannerSize {
    private final int type;
    private final int width;
    private final int height;

    public BannerSize(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }

    public int getHeight() { return height; }
}
