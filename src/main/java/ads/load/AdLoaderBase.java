package ads.load;

import qh.AdLoader;

/**
 * A load callback that can also start the load itself; AdLoadRunnable calls load on the manager's
 * loader when it is one.
 */
public abstract class AdLoaderBase implements AdLoader {
    public abstract void load();
}
