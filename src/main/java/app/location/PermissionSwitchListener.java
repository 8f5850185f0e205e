/*
 * Reacts to the full-screen notice switch in PermissionManagerActivity. Turning it on stores true
 * under "switch_full_screen_notice" in the default MMKV store. Turning it off writes nothing and
 * shows a ChoiceDialog built from the full-screen strings. The dialog's two buttons get listeners
 * built with the activity and kind 2. Storage errors are printed and otherwise ignored.
 */
package app.location;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.ui.settings.PermissionManagerActivity;
import com.tencent.mmkv.MMKV;

import app.dialog.ChoiceDialog;
import app.dialog.ClickActionListener;
import app.newsfeed2.ActionClickListener;

public final class PermissionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PermissionManagerActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PermissionManagerActivity permissionManagerActivity = this.activity;
        Intrinsics.checkNotNullParameter(permissionManagerActivity, "this$0");
        // Only the on state is saved directly; the off state goes through the dialog instead.
        if (isChecked) {
            try {
                MMKV.defaultMMKV().encode("switch_full_screen_notice", true);
                // Returning here keeps the confirmation dialog from showing when the switch is
                // turned on.
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // The dialog shows the content text as trailing text, the yes label as leading text and
        // the no label as middle text.
        ChoiceDialog choiceDialog = new ChoiceDialog();
        String contentText = permissionManagerActivity.getString(R.string.App_FullScreen_Content1);
        Intrinsics.checkNotNullExpressionValue(contentText, "getString(R.string.App_FullScreen_Content1)");
        choiceDialog.setTrailingText(contentText);
        String yesText = permissionManagerActivity.getString(R.string.App_FullScreen_Yes);
        Intrinsics.checkNotNullExpressionValue(yesText, "getString(R.string.App_FullScreen_Yes)");
        choiceDialog.setLeadingText(yesText);
        String noText = permissionManagerActivity.getString(R.string.App_FullScreen_No);
        Intrinsics.checkNotNullExpressionValue(noText, "getString(R.string.App_FullScreen_No)");
        choiceDialog.setMiddleText(noText);
        // Both buttons get kind 2 listeners bound to the same activity, which decide what each
        // choice does.
        choiceDialog.setPrimaryClickListener(new ActionClickListener(permissionManagerActivity, 2));
        choiceDialog.setSecondaryClickListener(new ClickActionListener(permissionManagerActivity, 2));
        FragmentManager supportFragmentManager = permissionManagerActivity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // Shown on the activity's support FragmentManager, so the dialog belongs to this activity.
        choiceDialog.showDialog(supportFragmentManager);
    }

    public PermissionSwitchListener(PermissionManagerActivity permissionManagerActivity) {
        this.activity = permissionManagerActivity;
    }
}
