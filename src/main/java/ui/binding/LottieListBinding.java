/*
 * Inflates or binds the lottie_list layout and gathers the root, fourteen child views and a nested
 * CardMetaBinding for an included block into one object. inflate hands the root to bind after
 * optionally attaching it. bind finds each child by id in a fixed order and stops at the first one
 * that is absent, naming it in the thrown exception. The constructor takes its arguments in lookup
 * order, which differs from the field declaration order.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

/**
 * listContainer and emptyContainer, actionButton and backButton, and the four FrameLayouts
 * (progressContainer and the three action views) each share a type, and contentLayout shares
 * ConstraintLayout with root. A swapped argument therefore compiles, so keep the bind call in step
 * with the constructor parameter order.
 */
public final class LottieListBinding implements ViewBinding {public final @NonNull ConstraintLayout root;public final @NonNull ConstraintLayout contentLayout;public final @NonNull AppCompatImageView actionButton;
public final @NonNull AppCompatImageView backButton;public final @NonNull LottieAnimationView lottieView;public final @NonNull FrameLayout progressContainer;public final @NonNull RecyclerView recyclerView;public final @NonNull SwipeRefreshLayout swipeRefresh;public final @NonNull TextView titleView;public final @NonNull LinearLayout listContainer;public final @NonNull View divider;public final @NonNull LinearLayout emptyContainer;public final @NonNull CardMetaBinding includedLayout;public final @NonNull FrameLayout actionWrite;public final @NonNull FrameLayout actionLike;public final @NonNull FrameLayout actionMenu;public LottieListBinding(@NonNull final ConstraintLayout root,@NonNull final LinearLayout listContainer,@NonNull final View divider,@NonNull final LinearLayout emptyContainer,@NonNull final ConstraintLayout contentLayout,@NonNull final LottieAnimationView lottieView,@NonNull final FrameLayout progressContainer,@NonNull final AppCompatImageView actionButton,@NonNull final AppCompatImageView backButton,@NonNull final CardMetaBinding includedLayout,@NonNull final RecyclerView recyclerView,@NonNull final SwipeRefreshLayout swipeRefresh,@NonNull final TextView titleView,@NonNull final FrameLayout actionWrite,@NonNull final FrameLayout actionLike,@NonNull final FrameLayout actionMenu){this
.root=root;this.actionButton=actionButton;this.contentLayout=contentLayout;this.backButton=backButton;this.lottieView=lottieView;this.progressContainer=progressContainer;this.listContainer=listContainer;this.recyclerView=recyclerView;this.divider=divider;this.swipeRefresh=swipeRefresh;this.titleView=titleView;this.emptyContainer=emptyContainer;this.includedLayout=includedLayout;this.actionWrite=actionWrite;this.actionLike=actionLike;this.actionMenu=actionMenu;}@Override@NonNull public View getRoot(){return root;}

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static LottieListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a true attachToParent adds the root by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.lottie_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieListBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup so that, after a break, it names the view that failed.
    int id;
    missingId: {
      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.empty_container;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }
      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      id = R.id.action_button;
      AppCompatImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.included_layout;
      // The included block is first found as a plain View so that, if it is absent, this layout's
      // included_layout id is the one reported.
      View includedLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (includedLayoutView == null) {
        break missingId;
      }
      // The included view is bound by CardMetaBinding.bind, which does its own lookups; anything
      // it throws propagates straight out of this method and skips the message below.
      CardMetaBinding includedLayout = CardMetaBinding.bind(includedLayoutView);
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.action_write;
      FrameLayout actionWrite = ViewBindings.findChildViewById(rootView, id);
      if (actionWrite == null) {
        break missingId;
      }
      id = R.id.action_like;
      FrameLayout actionLike = ViewBindings.findChildViewById(rootView, id);
      if (actionLike == null) {
        break missingId;
      }
      id = R.id.action_menu;
      FrameLayout actionMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionMenu == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout or the cast throws ClassCastException. Lookup order
      // decides what is reported: if back_button and title_view were both missing, back_button is
      // named because it is checked first.
      return new LottieListBinding((ConstraintLayout) rootView, listContainer, divider, emptyContainer, contentLayout, lottieView, progressContainer, actionButton, backButton, includedLayout, recyclerView, swipeRefresh, titleView, actionWrite, actionLike, actionMenu);
    }
    // Only reached through a break; getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
