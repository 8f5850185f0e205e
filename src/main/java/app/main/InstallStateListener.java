package app.main;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.install.InstallState;
import com.telrenia.android.localnews.ui.MainActivity;

import app.news.util.ViewExtKt;

import appupdate.UpdateManager;

import install.StateListener;

public final class InstallStateListener implements StateListener {
    public final MainActivity activity;
    public final UpdateManager appManager;
    
    @Override
    public final void onStateUpdate(Object o) {
        MainActivity activity = this.activity;
        UpdateManager appManager = this.appManager;
        InstallState state = (InstallState) o;
        MainActivity.Companion2 companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(appManager, "$appManager");
        // Acts only on state code 11 and only when the tap throttle allows it.
        if (state.c() == 11 && !ViewExtKt.isRapidRepeat()) {
            // The activity's stored listener is unregistered before the dialog shows, so later
            // state updates stop reaching it.
            InstallStateListener listener = activity.installStateListener;
            if (listener != null) {
                appManager.unregisterListener(listener);
            }
            activity.showInstallPushDialog();
        }
    }
    
    public InstallStateListener(MainActivity activity, UpdateManager appManager) {
        this.activity = activity;
        this.appManager = appManager;
    }
}
