/*
 * Shared Handler on the main looper, so posted Runnables run on the UI thread.
 */
package ads.lifecycle;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {

    public static final Handler handler = new Handler(Looper.getMainLooper());
}
