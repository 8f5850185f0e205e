// Stand-in for com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler (Smaato SDK, not served
// here): only the static step the app's merged TaskRunnable calls, which runs the task at once.
package com.smaato.sdk.core.appbgdetection;

public class AppBackgroundAwareHandler {
    public static void a(AppBackgroundAwareHandler handler, Runnable task) {
        task.run();
    }
}
