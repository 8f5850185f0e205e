// Stand-in for a Google Mobile Ads internal type (decompiled name; the SDK is not used here) that ad/request/OverlayEventHandler names: a plain holder, no ads.
package ads.flags;

public final class FeatureFlag {
    public final Object defaultValue;

    public FeatureFlag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
