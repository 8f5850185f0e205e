/*
 * Runnable that calls show() on its InterstitialAdapter's interstitial, which must be set before
 * it runs.
 */
package ads.inmobi;

public class InterstitialShowTask implements Runnable {
    public final InterstitialAdapter adapter;

    public InterstitialShowTask(InterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.interstitial.show();
    }
}
