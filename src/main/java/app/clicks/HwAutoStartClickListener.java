/*
 * Handles clicks for three targets, chosen by the type code fixed at construction: a location list
 * row, a media detail screen's back action, and an auto-start guide screen. The guide branch logs
 * the tap and tries to open a vendor system-manager screen for startup apps through the activity's
 * result launcher. If that launch throws, it opens the general settings screen instead, and then
 * it closes the guide. Each branch casts the target to the class it expects, so the code and
 * target class must match.
 */
package app.clicks;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity;
import com.telrenia.android.localnews.ui.settings.guide.autostart.HWAutoStartGuideActivity;

import kotlin.jvm.functions.Function3;

import app.news.util.Analytics;
import app.news.util.ViewExtKt;

import kotlin.Unit;

public final class HwAutoStartClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                LocationItemViewHolder holder = (LocationItemViewHolder) this.target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Function3<View, Object, Integer, Unit> callback = holder.clickCallback;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // Forwards the clicked view to the holder's callback with the tag "location" and
                // the number 4.
                callback.invoke(view, "location", 4);
                return;
            }
            case 1: {
                MediaDetailActivity.backPressedBridge((MediaDetailActivity) this.target);
                return;
            }
            default: {
                HWAutoStartGuideActivity activity = (HWAutoStartGuideActivity) this.target;
                HWAutoStartGuideActivity.HWAutoStartGuideCompanion companion = HWAutoStartGuideActivity.companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Skips the tap when ViewExtKt.isRapidRepeat reports a repeat, so nothing is
                // logged and no settings screen is opened for it.
                if (!ViewExtKt.isRapidRepeat()) {
                    Analytics.INSTANCE.logEvent("AutoStart_Permission_Gotit_Click", "location", activity.from, "Brand", activity.brand, "SysVersion", Build.VERSION.RELEASE);
                    try {
                        androidx.activity.result.ActivityResultLauncher<Intent> launcher = activity.permissionLauncher;
                        if (launcher != null) {
                            Intent intent = new Intent();
                            // The explicit component names a vendor-specific activity. On devices
                            // without it, launching throws ActivityNotFoundException, and the
                            // catch below opens the general settings screen instead.
                            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
                            launcher.launch(intent);
                        }
                    } catch (Exception e) {
                        androidx.activity.result.ActivityResultLauncher<Intent> launcher = activity.permissionLauncher;
                        if (launcher != null) {
                            launcher.launch(new Intent("android.settings.SETTINGS"));
                        }
                    }
                    // Reached after either path, and also when the launcher is null, so the guide
                    // closes even if no settings screen opened, unless the fallback launch itself
                    // throws.
                    activity.finish();
                }
                return;
            }
        }
    }
    
    public HwAutoStartClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
