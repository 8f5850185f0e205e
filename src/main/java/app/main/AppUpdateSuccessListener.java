package app.main;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnSuccessListener;
import com.telrenia.android.localnews.ui.MainActivity;

import kotlin.jvm.internal.Ref.BooleanRef;

import app.util2.CoroutineUtils;

import appupdate.UpdateInfo;
import appupdate.UpdateManager;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;



import scheduler.DefaultDispatcher;

/**
 * Handles the update-info result for MainActivity.
 */
public final class AppUpdateSuccessListener implements OnSuccessListener {
    public final MainActivity activity;
    public final BooleanRef hasCallBack;
    public final UpdateManager appManager;
    public final int mode;
    
    @Override
    public final void onSuccess(Object o) {
        MainActivity activity = this.activity;
        BooleanRef hasCallBack = this.hasCallBack;
        UpdateManager appManager = this.appManager;
        int mode = this.mode;
        UpdateInfo result = (UpdateInfo) o;
        MainActivity.Companion2 companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(hasCallBack, "$hasCallBack");
        Intrinsics.checkNotNullParameter(appManager, "$appManager");
        // A destroyed activity gets nothing, so no coroutine or dialog starts, and hasCallBack
        // stays unchanged.
        if (!activity.isDestroyed()) {
            // Records that a result arrived, whatever its availability code.
            hasCallBack.element = true;
            int code = result.availability;
            // Code 2 starts the update coroutine on the main dispatcher, tied to the activity
            // lifecycle. Code 3 shows the install dialog. Any other code does nothing.
            if (code == 2) {
                androidx.lifecycle.l_2 lifecycleScope = CoroutineUtils.getLifecycleScope(activity);
                DefaultDispatcher dispatcher = Dispatchers.getDefault();
                BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new InAppUpdateCoroutine(appManager, result, activity, mode, null));
            }
            else if (code == 3) {
                activity.showInstallPushDialog();
            }
        }
    }
    
    public AppUpdateSuccessListener(MainActivity activity, BooleanRef hasCallBack, UpdateManager appManager, int mode) {
        this.activity = activity;
        this.hasCallBack = hasCallBack;
        this.appManager = appManager;
        this.mode = mode;
    }
}
