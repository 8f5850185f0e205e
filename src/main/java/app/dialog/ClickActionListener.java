/*
 * One click listener class serves four screens, chosen by type at construction. On each click,
 * target is cast to the matching class, so a mismatched pair throws ClassCastException. A click
 * either turns a persisted MMKV switch off and updates the screen, or hides a placeholder view and
 * triggers a refresh on the target. A failed MMKV write is printed and the rest of that branch
 * still runs.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.ui.settings.PermissionManagerActivity;
import com.telrenia.android.localnews.ui.topic.TopicActivity;
import com.tencent.mmkv.MMKV;

import app.search.SearchFragment;
import ui.binding.PermissionMenuBinding;
import ui.binding.SettingsItemBinding;

public final class ClickActionListener implements View.OnClickListener {
  /**
   * Selects the branch: 0 LottieTextDialog, 1 SearchFragment, 2 PermissionManagerActivity, any
   * other value TopicActivity.
   */
  public final int type;
  public final Object target;

  public ClickActionListener(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        LottieTextDialog lottieTextDialog =
          (LottieTextDialog) this.target;
        int initialValue = LottieTextDialog.initialValue;
        Intrinsics.checkNotNullParameter(lottieTextDialog, "this$0");
        try {
          // auto_start_switch is persisted as false first; if that write throws, the fragment
          // result and dismiss still happen.
          MMKV.l().r("auto_start_switch", false);
        } catch (Exception e) {
          e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("permission_switch", false);
        // Sends permission_switch false under permission_user_check_request_key before the dialog
        // is dismissed.
        androidx.fragment.app.FragmentKt.setFragmentResult(lottieTextDialog, "permission_user_check_request_key", bundle);
        lottieTextDialog.dismissDialog();
        return;
      case 1:
        SearchFragment searchFragment = (SearchFragment) this.target;
        Intrinsics.checkNotNullParameter(searchFragment, "this$0");
        // emptyView may be null; it is hidden only when present, and scheduleUpdate runs in both
        // cases.
        View view2 = searchFragment.emptyView;
        if (view2 != null) {
          view2.setVisibility(View.GONE);
        }
        searchFragment.scheduleUpdate();
        return;
      case 2:
        PermissionManagerActivity permissionManagerActivity =
          (PermissionManagerActivity) this.target;
        Intrinsics.checkNotNullParameter(permissionManagerActivity, "this$0");
        SettingsItemBinding settingsItemBinding =
          permissionManagerActivity.getBinding().menuItemTwo.binding;
        // With a null item binding, this branch calls Intrinsics.throwUninitializedPropertyAccessException and then throws a
        // NullPointerException instead of returning.
        if (settingsItemBinding != null) {
          // The toggle is unchecked before switch_full_screen_notice is stored, so a failed write
          // leaves the UI off while the stored value is unchanged.
          settingsItemBinding.toggle.setChecked(false);
          try {
            MMKV.l().r("switch_full_screen_notice", false);
          } catch (Exception e) {
            e.printStackTrace();
          }
          return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      default:
        TopicActivity topicActivity =
          (TopicActivity) this.target;
        Intrinsics.checkNotNullParameter(topicActivity, "this$0");
        // Same pattern as type 1: loadingView is hidden if present, then requestLoadMore runs.
        View view3 = topicActivity.loadingView;
        if (view3 != null) {
          view3.setVisibility(View.GONE);
        }
        topicActivity.requestLoadMore();
        return;
    }
  }
}
