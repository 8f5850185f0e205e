// Stand-in for com.smaato.sdk.core.util.Objects of the Smaato SDK (not served): runs a consumer on
// a value only when the value is non-null.
package com.smaato.sdk.core.util;

import com.smaato.sdk.core.util.fi.Consumer;

public final class Objects {
    public static <T> void onNotNull(T value, Consumer<T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }
}
