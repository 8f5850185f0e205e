// Stand-in for com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository (the Smaato SDK is not
// served): only the static helper the app's CallbackTask runs, which hands an error to its consumer.
package com.smaato.sdk.core.mvvm.repository;

import com.smaato.sdk.core.util.fi.Consumer;

public final class SmaatoSdkRepository {
    private SmaatoSdkRepository() {}

    @SuppressWarnings("unchecked")
    public static void e(Consumer consumer, Exception exception) {
        consumer.accept(exception);
    }
}
