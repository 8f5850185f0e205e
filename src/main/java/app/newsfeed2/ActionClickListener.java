/*
 * One click listener class serves three screens, chosen by the action code given at construction:
 * 0 for a CityAdapter, 1 for a LottieTextDialog and any other value for a
 * PermissionManagerActivity. The target is stored as Object and cast in onClick, so the code and
 * the target type must be paired correctly, or the cast throws ClassCastException.
 */
package app.newsfeed2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.ui.settings.PermissionManagerActivity;
import com.tencent.mmkv.MMKV;

import app.dialog.LottieTextDialog;
import app.news.util.ViewExtKt;
import ui.base.ToolbarBaseActivity;
import ui.binding.PermissionMenuBinding;
import ui.binding.SettingsItemBinding;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;

    public final Object target;

    public ActionClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CityAdapter adapter = (CityAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Clicks that isRapidRepeat reports as repeats are dropped; other clicks call the
                // select listener with false and null.
                if (!ViewExtKt.isRapidRepeat()) {
                    adapter.getOnSelectListener().onCitySelected(false, null);
                    return;
                }
                return;
            case 1:
                DialogFragment dialog = (LottieTextDialog) this.target;
                int initialValue = LottieTextDialog.initialValue;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // A failure here is printed and ignored, so the fragment result is still sent and
                // the dialog still closes.
                try {
                    MMKV.l().r("auto_start_switch", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("permission_switch", true);
                // The result goes to the parent fragment manager under
                // permission_user_check_request_key, with permission_switch set to true; only a
                // listener registered there for that key receives it.
                dialog.getParentFragmentManager().setFragmentResult("permission_user_check_request_key", bundle);
                dialog.dismiss();
                return;
            default:
                ToolbarBaseActivity activity = (PermissionManagerActivity) this.target;
                PermissionManagerActivity.Companion companion2 = PermissionManagerActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SettingsItemBinding settingsItemBinding = ((PermissionMenuBinding) activity.getBinding()).menuItemTwo.getBinding();
                // A null binding on the menu item raises Kotlin's
                // UninitializedPropertyAccessException naming binding, and the throw null after it
                // is never reached.
                if (settingsItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                settingsItemBinding.toggle.setChecked(true);
                return;
        }
    }
}
