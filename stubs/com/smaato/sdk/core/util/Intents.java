// Stand-in for com.smaato.sdk.core.util.Intents (Smaato SDK, not served here): only the static step
// the app's merged TaskRunnable calls, which starts the intent's activity.
package com.smaato.sdk.core.util;

import android.content.Context;
import android.content.Intent;

public final class Intents {
    private Intents() {
    }

    public static void a(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
