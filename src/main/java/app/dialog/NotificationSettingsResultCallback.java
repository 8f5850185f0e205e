/*
 * Handles the return from the system notification settings that FullScreenPermissionDialog opens.
 * It asks the system again whether notifications are enabled. When they are, it creates the
 * notification channels. If auto-start is also permitted, it posts an AllPermissionOpenEvent on
 * the shared event bus. It then starts the notification service and logs the opened event. Finally
 * it dismisses the dialog.
 */
package app.dialog;

import android.content.Context;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.telrenia.android.localnews.core.eventbus.AllPermissionOpenEvent;
import com.telrenia.android.localnews.core.eventbus.EventBus;
import com.telrenia.android.localnews.core.eventbus.EventBusHolder;
import com.telrenia.android.localnews.service.NotificationService;

import app.news.util.Analytics;
import app.news.util.PermissionUtils;
import app.push.NotificationHelper;

/**
 * FullScreenPermissionDialog's return from the system notification settings (split out of
 * app.lambda.MultiCallback, whose other callbacks stay there).
 */
public final class NotificationSettingsResultCallback implements ActivityResultCallback {
    /**
     * The dialog this callback reports to; onActivityResult casts it to
     * FullScreenPermissionDialog, so any other owner fails with a ClassCastException.
     */
    public final Object owner;

    public NotificationSettingsResultCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object o)
    {
        FullScreenPermissionDialog dialog = (FullScreenPermissionDialog) this.owner;
        // The activity result itself is ignored; notification permission is re-read from the
        // system instead.
        ActivityResult activityResult = (ActivityResult) o;
        int dialogType = FullScreenPermissionDialog.DIALOG_TYPE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
        // requireContext throws when the fragment is detached, so the result must arrive while the
        // dialog is still attached.
        Context context = dialog.requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        if (PermissionUtils.isNotificationEnabled(context)) {
            NotificationHelper notificationHelper = NotificationHelper.INSTANCE;
            Context context1 = dialog.requireContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");
            notificationHelper.createChannels(context1);
            Context context2 = dialog.requireContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
            // The event is posted only when both notifications and auto-start are allowed; when
            // EventBusHolder has no bus, the post is skipped.
            if (PermissionUtils.hasAutoStartPermission(context2)) {
                AllPermissionOpenEvent allPermissionOpenEvent = new AllPermissionOpenEvent();
                EventBus eventBus = EventBusHolder.get();
                if (eventBus != null) {
                    eventBus.post(AllPermissionOpenEvent.class.getName(), allPermissionOpenEvent);
                }
            }

            NotificationService.Companion companion = NotificationService.Companion;
            Context context3 = dialog.requireContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context3, "requireContext()");
            companion.startServiceIfNeeded(context3);
            // The location is "Guide" or "FullScreen", taken from the dialog's isNewUser flag.
            Analytics.logEvent("AllowNotice_Permission_Opened", "location", dialog.getLocation());
        }

        // Dismissed whatever the permission outcome.
        dialog.dismissDialog();
    }
}
