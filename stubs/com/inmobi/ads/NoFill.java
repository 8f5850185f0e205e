// Part of the InMobi SDK stand-in (not served): posts the SDK's no-fill answers to the main thread,
// where the real SDK calls its listeners.
package com.inmobi.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {}

    static InMobiAdRequestStatus status() {
        return new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL);
    }

    static void post(Runnable r) { MAIN.post(r); }
}
