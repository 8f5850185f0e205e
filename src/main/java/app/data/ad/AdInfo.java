/*
 * Holds ad details copied from an inner ad-info object, kept as public mutable fields for the rest
 * of the app.
 */
package app.data.ad;

import com.jalvator.ads.ad.data.OptAdInfoInner;

public final class AdInfo {
    public int adType;
    public String instanceId;
    public String placementId;
    public int platformId;
    public String realCurrency;
    public double realEcpm;
    public String placementScene;

    public final void fillFrom(OptAdInfoInner optAdInfoInner) {
        // A null source returns at once and leaves every field as it was.
        if (optAdInfoInner == null) {
            return;
        }
        // Copies placement id, ad type, eCPM, currency and platform id. instanceId and
        // placementScene are not assigned here.
        this.placementId = optAdInfoInner.getPlacementId();
        optAdInfoInner.getInstanceId();
        optAdInfoInner.getAdId();
        this.adType = optAdInfoInner.getAdType();
        this.realEcpm = optAdInfoInner.getRealEcpm();
        this.realCurrency = optAdInfoInner.getRealCurrency();
        optAdInfoInner.getRealPrecision();
        this.platformId = optAdInfoInner.getPlatformId();
    }
}
