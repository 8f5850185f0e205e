/*
 * Adds an ad-ready signal to the ad lifecycle callbacks.
 */
package adcallback;

public interface AdStateListener extends AdListener2 {

    void onAdReady();
}
