/*
 * Serves four click actions from one listener class: the kind chosen at construction selects the
 * action and the type that target is cast to. Kind 0 goes back on a ToolbarBaseActivity, 1 hides a
 * LocalFragment's empty view and reloads its list, 2 slides a NormalPushActivity away, and any
 * other kind logs an auto-start guide click and closes that activity. A target that does not match
 * its kind fails with a ClassCastException at click time.
 */
package ui.base;

import android.os.Build;
import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.ui.push.NormalPushActivity;
import com.telrenia.android.localnews.ui.settings.guide.autostart.OtherAutoStartGuideActivity;

import app.news.home.LocalFragment;
import app.news.util.Analytics;
import app.popup.SlidePopupActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ComponentActivity toolbarBaseActivity = (ToolbarBaseActivity) this.target;
                // The Kotlin null check fails fast on a null target before any action runs.
                Intrinsics.checkNotNullParameter(toolbarBaseActivity, "this$0");
                toolbarBaseActivity.onBackPressed();
                return;
            }
            case 1: {
                LocalFragment localFragment = (LocalFragment) this.target;
                int startIndex = LocalFragment.START_INDEX;
                Intrinsics.checkNotNullParameter(localFragment, "this$0");
                // The empty view may be null; the list is reloaded from 0 either way.
                View emptyView = localFragment.emptyView;
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                localFragment.refreshListData(0);
                return;
            }
            case 2: {
                SlidePopupActivity slidePopupActivity = (NormalPushActivity) this.target;
                int defaultInt = SlidePopupActivity.DEFAULT_INT;
                slidePopupActivity.dismissWithSlide(0);
                return;
            }
            default: {
                OtherAutoStartGuideActivity otherAutoStartGuideActivity = (OtherAutoStartGuideActivity) this.target;
                OtherAutoStartGuideActivity.OtherAutoStartLauncher otherAutoStartLauncher = OtherAutoStartGuideActivity.OtherAutoStartLauncher;
                Intrinsics.checkNotNullParameter(otherAutoStartGuideActivity, "this$0");
                Analytics.INSTANCE.logEvent("AutoStart_Permission_Guide_Float_Click", "location", otherAutoStartGuideActivity.getFrom(), "Brand", otherAutoStartGuideActivity.getBrand(), "SysVersion", Build.VERSION.RELEASE);
                otherAutoStartGuideActivity.finish();
                // Passing 0 for both animations closes the guide without a transition.
                otherAutoStartGuideActivity.overridePendingTransition(0, 0);
                return;
            }
        }
    }

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
