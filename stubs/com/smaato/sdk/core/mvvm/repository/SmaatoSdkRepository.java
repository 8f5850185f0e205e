// Stand-in for com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository of the Smaato SDK (not
// served): only its helpers that hand an ad request's error to the caller's callback. The stand-in
// SDK loads no ads, so these report failures only.
package com.smaato.sdk.core.mvvm.repository;

import com.smaato.sdk.core.util.fi.Consumer;

public final class SmaatoSdkRepository {
    private SmaatoSdkRepository() {}

    @SuppressWarnings("unchecked")
    public static void c(Consumer consumer, Throwable error) {
        consumer.accept(error);
    }

    @SuppressWarnings("unchecked")
    public static void e(Consumer consumer, Exception error) {
        consumer.accept(error);
    }
}
