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

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's XML layout parameters are dropped until a caller
   * attaches it. Throws NullPointerException naming the first required view that is not found.
   */
  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(2131558548, null, false);
    int id;
    // Each lookup sets id before the check, so a break leaves it holding the failed ID. The checks
    // run in this order, so the earliest missing view is the one reported.
    missingId: {
      id = 2131361900;
      LinearLayoutCompat toolbar = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131361912;
      MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(root, id);
      if (card == null) {
        break missingId;
      }

      id = 2131361993;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (content == null) {
        break missingId;
      }

      // Required by the layout but not bound to a field.
      id = 2131362042;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362076;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (frame == null) {
        break missingId;
      }

      // loadingAnimation, loadingProgress and stubError must be present in the layout but are not
      // kept. Removing any of them from the layout makes inflate throw.
      id = 2131362224;
      LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(root, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = 2131362225;
      CircularProgressIndicator loadingProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(root, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = 2131362247;
      ViewStub stubError = (ViewStub) ViewBindings.findChildViewById(root, id);
      if (stubError == null) {
        break missingId;
      }

      id = 2131362465;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362504;
      AppCompatImageView action = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (action == null) {
        break missingId;
      }

      id = 2131362547;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (list == null) {
        break missingId;
      }

      id = 2131363162;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131363549;
      TextView title = (TextView) ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = 2131363662;
      // This lookup has no cast, so a view of any type with this ID is accepted.
      View toolbarDivider = ViewBindings.findChildViewById(root, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every child
      // check has passed.
      return new ScreenBinding((ConstraintLayout) root, toolbar, card, content, frame, icon, action,
          list, refreshLayout, title, toolbarDivider);
    }
    // getResourceName throws Resources.NotFoundException for an unknown ID, replacing the
    // NullPointerException.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
