// Stand-in for Mintegral's internal debug logger in com.mbridge.msdk.foundation.tools (Mintegral SDK,
// not served here; v_2 is its shortened name): only the debug-log call TrackingUtils makes, passed to
// android.util.Log.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public final class v_2 {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
