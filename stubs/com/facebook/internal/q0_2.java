package com.facebook.internal;

import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's internal Utility (not served by any registry): only the member
 * the app calls. N puts a string into the bundle when it is not empty.
 */
public final class q0_2 {
    private q0_2() {
    }

    public static void N(Bundle bundle, String key, String value) {
        if (value != null && !value.isEmpty()) {
            bundle.putString(key, value);
        }
    }
}
