/*
 * Serves three click actions chosen by kind, casting target to the type that kind expects. Kind 0
 * passes the clicked view to a Function1 held as target. Kind 1 cancels notification 10004 and
 * slides a RetainNewsPushActivity away. Any other kind handles a click on a
 * LocationPermissionGuideActivity by logging it, opening this app's details settings page and
 * closing the guide.
 */
package ui.base;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.ui.push.RetainNewsPushActivity;
import com.telrenia.android.localnews.ui.settings.guide.location.LocationPermissionGuideActivity;

import kotlin.jvm.functions.Function1;
import app.news.util.Analytics;
import app.news.util.ViewExtKt;
import app.push.NotificationHelper;
import app.popup.SlidePopupActivity;

public final class PermissionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Function1 unaryFunction = (Function1) this.target;
                Intrinsics.checkNotNullParameter(unaryFunction, "$onClickLister");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The view is checked for null first, so the function never receives null.
                unaryFunction.invoke(view);
                return;
            case 1:
                SlidePopupActivity retainNewsPushActivity = (RetainNewsPushActivity) this.target;
                NotificationHelper notificationHelper = NotificationHelper.INSTANCE;
                NotificationHelper.cancelNotification(10004);
                int defaultInt = SlidePopupActivity.DEFAULT_INT;
                retainNewsPushActivity.dismissWithSlide(0);
                return;
            default:
                LocationPermissionGuideActivity locationPermissionGuideActivity = (LocationPermissionGuideActivity) this.target;
                int defaultCode = LocationPermissionGuideActivity.defaultCode;
                Intrinsics.checkNotNullParameter(locationPermissionGuideActivity, "this$0");
                // When ViewExtKt.isRapidRepeat() reports true, the click does nothing at all, not
                // even logging.
                if (ViewExtKt.isRapidRepeat()) {
                    return;
                }
                Analytics.INSTANCE.logEvent("Local_PositionChange_Guid_Iknow_Click", "From", locationPermissionGuideActivity.getFrom());
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                // The package: URI names this app, so the system details settings screen opens for
                // it.
                intent.setData(Uri.parse("package:" + locationPermissionGuideActivity.getPackageName()));
                locationPermissionGuideActivity.startActivity(intent);
                // The guide finishes right after launching settings, so returning from settings
                // does not land on it.
                locationPermissionGuideActivity.finish();
                return;
        }
    }

    public PermissionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
