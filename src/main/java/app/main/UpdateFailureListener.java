/*
 * Handles failure of the app-update-info task. Unless the activity is destroyed, it marks the
 * shared flag and then falls back to handleVersion when the response reports a new version, or
 * otherwise advances the dialog queue.
 */
package app.main;

import kotlin.jvm.internal.Ref.BooleanRef;
import com.google.android.gms.tasks.OnFailureListener;
import com.telrenia.android.localnews.network.rsp.VersionResp;
import com.telrenia.android.localnews.ui.MainActivity;
import java.util.List;

public final class UpdateFailureListener implements OnFailureListener {
    public final MainActivity activity;
    public final BooleanRef hasCallBack;
    public final VersionResp version;
    public final List ignoreList;

    public UpdateFailureListener(MainActivity mainActivity, BooleanRef hasCallBack, VersionResp versionResp, List list) {
        this.activity = mainActivity;
        this.hasCallBack = hasCallBack;
        this.version = versionResp;
        this.ignoreList = list;
    }

    @Override
    public final void onFailure(Exception exc) {
        MainActivity mainActivity = this.activity;
        BooleanRef hasCallBack = this.hasCallBack;
        VersionResp versionResp = this.version;
        List list = this.ignoreList;
        if (!mainActivity.isDestroyed()) {
            // Set first, so the other listeners that share this BooleanRef see that the failure
            // path has already run.
            hasCallBack.element = true;
            exc.toString();
            // The fallback still lets handleVersion offer the update when in-app update info could
            // not be fetched.
            if (versionResp.hasNewVersion()) {
                mainActivity.handleVersion(versionResp, list);
            } else {
                mainActivity.checkDialogQueue();
            }
        }
    }
}
