package adcallback;

import androidx.annotation.NonNull;

import com.android.billingclient.api.InitError;

/**
 * Receives billing outcomes: either a result tagged with a scene, or a bare error code.
 */
public interface AdLoadListener {

    void onBillingResult(int scene, @NonNull  InitError result);

    void onBillingError(int errorCode);
}
