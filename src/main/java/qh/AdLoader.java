package qh;

import app.data.ad.AdInfo;
import app.data.ad.StatusCode;

/**
 * Load callback passed to the ad slots of AdManager (preload/load/loadAd). onStart is called when
 * the slot takes the request, onRequest when it is sent, and onStatusChanged once with the result:
 * STATUS_SUCCESS with the loaded ad's info, or STATUS_FAILED with null.
 */
public interface AdLoader {

    void onStart();

    void onRequest();

    void onStatusChanged(StatusCode code, AdInfo adInfo);
}
