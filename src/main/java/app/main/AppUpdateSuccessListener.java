/*
 * Receives the result of an app update availability check for the main screen and decides what to
 * do with it. If the activity is still alive, it sets the shared BooleanRef so the caller can tell
 * that a result arrived. It then either starts an in-app update flow on the main dispatcher within
 * the activity's lifecycle scope, or shows the install prompt dialog.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnSuccessListener;
import com.telrenia.android.localnews.ui.MainActivity;

import kotlin.jvm.internal.Ref.BooleanRef;

import app.util2.CoroutineUtils;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

import androidx.lifecycle.LifecycleCoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;




public final class AppUpdateSuccessListener implements OnSuccessListener {
    public final MainActivity activity;
    public final BooleanRef hasCallBack;
    public final AppUpdateManager appManager;
    public final int mode;
    
    @Override
    public final void onSuccess(Object o) {
        MainActivity activity = this.activity;
        BooleanRef hasCallBack = this.hasCallBack;
        AppUpdateManager appManager = this.appManager;
        int mode = this.mode;
        AppUpdateInfo result = (AppUpdateInfo) o;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(hasCallBack, "$hasCallBack");
        Intrinsics.checkNotNullParameter(appManager, "$appManager");
        // A destroyed activity gets no further work and the flag stays unset, so a result that
        // arrives after the screen is gone is ignored.
        if (!activity.isDestroyed()) {
            hasCallBack.element = true;
            int code = result.updateAvailability();
            // In Play Core's UpdateAvailability constants, 2 means an update is available and 3
            // means an update started by the app is already in progress; any other value does
            // nothing here.
            if (code == 2) {
                LifecycleCoroutineScope lifecycleScope = CoroutineUtils.getLifecycleScope(activity);
                // The mode value is passed through unchanged to InAppUpdateBlock together with the
                // manager, the update info and the activity.
                BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new InAppUpdateBlock(appManager, result, activity, mode, null));
            }
            else if (code == 3) {
                activity.showInstallPushDialog();
            }
        }
    }
    
    public AppUpdateSuccessListener(MainActivity activity, BooleanRef hasCallBack, AppUpdateManager appManager, int mode) {
        this.activity = activity;
        this.hasCallBack = hasCallBack;
        this.appManager = appManager;
        this.mode = mode;
    }
}
