package lifecycle;

/**
 * Receives the UAC (app campaign) milestone events that ActualAd fires after ad shows: interstitial
 * show counts and accumulated ad value thresholds.
 */
public interface UacEventHandler {
    void onUacEvent();
}
