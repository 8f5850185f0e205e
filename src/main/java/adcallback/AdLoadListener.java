package adcallback;

import androidx.annotation.NonNull;

import com.android.billingclient.api.d0_2;

/**
 * Receives billing outcomes: either a result tagged with a scene, or a bare error code.
 */
public interface AdLoadListener {

    void onBillingResult(int scene, @NonNull  d0_2 result);

    void onBillingError(int errorCode);
}
