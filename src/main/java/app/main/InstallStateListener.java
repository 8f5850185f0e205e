/*
 * Watches the install progress of an in-app update and, once the download has finished, stops
 * listening and shows the main screen's install prompt.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.install.InstallState;
import com.telrenia.android.localnews.ui.MainActivity;

import app.news.util.ViewExtKt;

import com.google.android.play.core.appupdate.AppUpdateManager;

import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class InstallStateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;
    public final AppUpdateManager appManager;
    
    @Override
    public final void onStateUpdate(InstallState state) {
        MainActivity activity = this.activity;
        AppUpdateManager appManager = this.appManager;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(appManager, "$appManager");
        // Status 11 is Play Core's DOWNLOADED install status; the callback is also skipped when
        // ViewExtKt.isRapidRepeat reports a repeat, so back-to-back updates do not show the dialog
        // twice.
        if (state.installStatus() == 11 && !ViewExtKt.isRapidRepeat()) {
            // Unregisters the listener the activity holds, which need not be this object; when
            // that field is null, nothing is unregistered, but the dialog is still shown.
            InstallStateListener listener = activity.installStateListener;
            if (listener != null) {
                appManager.unregisterListener(listener);
            }
            activity.showInstallPushDialog();
        }
    }
    
    public InstallStateListener(MainActivity activity, AppUpdateManager appManager) {
        this.activity = activity;
        this.appManager = appManager;
    }
}
