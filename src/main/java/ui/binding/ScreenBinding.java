/*
 * Inflates the screen layout and binds its toolbar, app bar, frame, icons, list, refresh layout,
 * date text and divider under a ConstraintLayout root. The single inflate method looks up fourteen
 * children by ID in a fixed order. Four of them, a loading animation, a progress indicator, a
 * ViewStub and an image, are checked but not kept. At the first missing child it throws a
 * NullPointerException naming that ID. Field names often differ from both the constructor
 * parameter names and the layout IDs, so the constructor's assignments decide which view each
 * field holds.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView actionTop;

  @NonNull
  public final ConstraintLayout appBarLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatImageView ivRedDot;

  @NonNull
  public final AppCompatImageView ivCollectHintClose;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final LinearLayoutCompat actionSearch;

  @NonNull
  public final View toolbarDivider;

  /**
   * Parameters map to fields as toolbar to actionSearch, card to actionTop, content to
   * appBarLayout, icon to ivCollectHintClose, action to ivRedDot and title to tvDate. The
   * remaining parameters match their fields by name.
   */
  public ScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat toolbar, @NonNull MaterialCardView card,
      @NonNull ConstraintLayout content, @NonNull FrameLayout frame,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView action,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView title, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.actionSearch = toolbar;
    this.actionTop = card;
    this.appBarLayout = content;
    this.frame = frame;
    this.ivCollectHintClose = icon;
    this.ivRedDot = action;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.tvDate = title;
    this.toolbarDivider = toolbarDivider;
  }

  /**
   * Returns the ConstraintLayout type rather than View, which the interface allows as a covariant
   * override, so callers need no cast.
   */
  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it is detached and has no parent layout params.
    View root = inflater.inflate(R.layout.screen, null, false);
    int id;
    // Each null lookup breaks out with id at the failed ID and skips all later lookups.
    missingId: {
      id = R.id.action_search;
      LinearLayoutCompat toolbar = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.action_top;
      MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(root, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.app_bar;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (content == null) {
        break missingId;
      }

      // Required by the layout but not bound to a field.
      id = R.id.iv_divider;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.download_layout;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (frame == null) {
        break missingId;
      }

      // The loading animation, progress indicator and stub below must exist but are discarded
      // after the check, like the image above.
      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(root, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      CircularProgressIndicator loadingProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(root, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.empty_stub;
      ViewStub stubError = (ViewStub) ViewBindings.findChildViewById(root, id);
      if (stubError == null) {
        break missingId;
      }

      id = R.id.iv_download;
      // The view with R.id.iv_download becomes ivCollectHintClose through the constructor.
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      AppCompatImageView action = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh_layout_list;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      // The R.id.tv_title_text view ends up in the tvDate field.
      TextView title = (TextView) ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_line;
      View toolbarDivider = ViewBindings.findChildViewById(root, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the screen layout's root is not a
      // ConstraintLayout.
      return new ScreenBinding((ConstraintLayout) root, toolbar, card, content, frame, icon, action,
          list, refreshLayout, title, toolbarDivider);
    }
    // The failed ID's resource name goes into the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
