/*
 * Wraps Handler.createAsync so API 28+ callers get a Handler on the given looper whose messages
 * are posted as asynchronous.
 */
package app.bundle;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;

@RequiresApi(28)
public final class HandlerCompatApi28 {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
