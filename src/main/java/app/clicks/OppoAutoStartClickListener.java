/*
 * Handles two kinds of clicks, chosen by the type code. Code 0 forwards a list header click to the
 * holder's callback, and any other code acts on an auto-start guide screen. That guide branch
 * drops repeated taps and logs the tap with the screen's source, brand and OS release. It then
 * opens this app's details page in system settings through the activity's result launcher, falls
 * back to the general settings screen if that launch throws, and finishes the guide.
 */
package app.clicks;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.ui.settings.guide.autostart.OppoAutoStartGuideActivity;

import kotlin.jvm.functions.Function3;

import app.news.util.Analytics;
import app.news.util.ViewExtKt;

import kotlin.Unit;

public final class OppoAutoStartClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                BaseItemViewHolder holder = (BaseItemViewHolder) this.target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Function3<View, Object, Integer, Unit> clickListener = holder.clickListener;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // Passes the clicked view to the callback with the tag "header" and the number 12.
                clickListener.invoke(view, "header", 12);
                return;
            }
            default: {
                OppoAutoStartGuideActivity activity = (OppoAutoStartGuideActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (!ViewExtKt.isRapidRepeat()) {
                    Analytics.INSTANCE.logEvent("AutoStart_Permission_Gotit_Click", "location", activity.getFrom(), "Brand", activity.getBrand(), "SysVersion", Build.VERSION.RELEASE);
                    try {
                        androidx.activity.result.ActivityResultLauncher<Intent> launcher = activity.getPermissionLauncher();
                        if (launcher != null) {
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            // The package: URI built from this app's own package name is the form
                            // the application details settings screen uses to pick which app to
                            // show.
                            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                            launcher.launch(intent);
                        }
                    } catch (Exception e) {
                        androidx.activity.result.ActivityResultLauncher<Intent> launcher = activity.getPermissionLauncher();
                        if (launcher != null) {
                            launcher.launch(new Intent("android.settings.SETTINGS"));
                        }
                    }
                    // Reached after either path and when the launcher is null, so a non-repeated
                    // tap closes the guide unless the fallback launch itself throws.
                    activity.finish();
                }
                return;
            }
        }
    }
    
    public OppoAutoStartClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
