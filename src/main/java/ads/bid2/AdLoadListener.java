package ads.bid2;

import qh.AdLoader;

/**
 * Callbacks for one load cycle, start, result and finish, plus ready and loading queries, and a
 * refresh that starts a new cycle.
 */
public interface AdLoadListener {
    void onLoadFinish(boolean z, AdLoader adLoader);

    boolean isReady();

    boolean isLoading();

    void onLoadStart();

    void onLoadResult(boolean z);

    void onRefresh(boolean reload);
}
