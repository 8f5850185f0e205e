package ads.callback;

/** Waits in an ad cache's queue for a placement; told once when an ad is added there. */
public interface AdLoadCallback {
    void onAdLoaded();
}
