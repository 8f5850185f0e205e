/*
 * Inflates one layout and binds its root plus nine descendants into final fields. Both inflate
 * overloads end in bind, which resolves the nine IDs in a fixed order, stops at the first missing
 * one and throws, naming it. Field names do not match the IDs they hold, so the lookups in bind
 * are the authority on which view each field refers to.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemStatsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionComment;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout actionWrite;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout actionLike;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final LinearLayout actionShare;

  /**
   * Argument order differs from field order. actionLike, actionComment and actionShare are all
   * LinearLayout, dividerView accepts any View, and three TextView slots accept each other's
   * values, so a misplaced argument compiles. bind passes them in exactly this order.
   */
  public ItemStatsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout actionLike,
      @NonNull LinearLayout actionComment, @NonNull View dividerView,
      @NonNull LinearLayout actionShare, @NonNull ConstraintLayout actionWrite,
      @NonNull AppCompatImageView iconImage, @NonNull TextView tvLike,
      @NonNull TextView tvComment, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.actionComment = actionComment;
    this.dividerView = dividerView;
    this.actionWrite = actionWrite;
    this.iconImage = iconImage;
    this.actionLike = actionLike;
    this.tvLike = tvLike;
    this.tvComment = tvComment;
    this.thirdText = thirdText;
    this.actionShare = actionShare;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view with no parent, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the root is added afterwards, which
    // needs a non-null parent, and bind still runs on the attached view.
    View root = inflater.inflate(R.layout.layout_like_share_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatsBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported when several are absent. For example, with
    // both left_layout and center_layout gone, the message names left_layout.
    missingId: {
      id = R.id.left_layout;
      // actionLike, actionComment and actionShare hold left_layout, center_layout and
      // right_layout; actionWrite holds header_layout.
      LinearLayout actionLike = ViewBindings.findChildViewById(rootView, id);
      if (actionLike == null) {
        break missingId;
      }
      id = R.id.center_layout;
      LinearLayout actionComment = ViewBindings.findChildViewById(rootView, id);
      if (actionComment == null) {
        break missingId;
      }
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }
      id = R.id.right_layout;
      LinearLayout actionShare = ViewBindings.findChildViewById(rootView, id);
      if (actionShare == null) {
        break missingId;
      }
      id = R.id.header_layout;
      ConstraintLayout actionWrite = ViewBindings.findChildViewById(rootView, id);
      if (actionWrite == null) {
        break missingId;
      }
      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.first_text;
      // tvLike and tvComment hold first_text and second_text.
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }
      id = R.id.second_text;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }
      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemStatsBinding((ConstraintLayout) rootView, actionLike, actionComment, dividerView, actionShare, actionWrite, iconImage, tvLike, tvComment, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
