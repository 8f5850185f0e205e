package ads.lifecycle;

import android.content.Context;

/**
 * Contract for one ad source, named by getName, with the steps init, load, show and destroy, and
 * onError when its waterfall fails.
 */
public interface AdProvider {
    void init();

    String getName();

    String getId(Context context);

    void load();

    void show();

    void destroy();

    void onError();
}
