// Stand-in for com.mbridge.msdk.mbbid.out.BannerBidRequestParams of the Mintegral SDK (not served): a banner bid request.
package com.mbridge.msdk.mbbid.out;

public class BannerBidRequestParams {
    public BannerBidRequestParams(String placementId, String unitId, int width, int height) {}
}
