// Stand-in for com.mbridge.msdk.mbbid.out.SplashBidRequestParams of the Mintegral SDK (not served): a splash bid request.
package com.mbridge.msdk.mbbid.out;

public class SplashBidRequestParams {
    public SplashBidRequestParams(String placementId, String unitId, boolean canSkip, int orientation, int logoHeight, int logoWidth) {}
}
