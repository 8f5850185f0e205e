package adcallback;

import androidx.annotation.NonNull;

import com.android.billingclient.api.InitError;

/**
 * Receives an ad SDK's init outcome, tagged with the SDK's platform id: a failure with its error,
 * or success.
 */
public interface AdLoadListener {

    void onInitFailure(int platform, @NonNull  InitError result);

    void onInitSuccess(int platform);
}
