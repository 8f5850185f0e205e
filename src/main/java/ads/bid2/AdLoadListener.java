package ads.bid2;

import qh.AdLoader;

/**
 * Callbacks for one load cycle, start, result and finish, plus ready and loading queries.
 */
public interface AdLoadListener {
    void onLoadFinish(boolean z, AdLoader adLoader);

    boolean isReady();

    boolean isLoading();

    void onLoadStart();

    void onLoadResult(boolean z);
}
