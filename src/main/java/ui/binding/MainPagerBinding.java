/*
 * Holds the views of a screen with a title, tabs, a pager, search and add actions, and
 * download-related views (a frame, an animation, a progress indicator and icons). Only the
 * constructor fills it, from views the caller has already resolved, and getRoot returns the
 * ConstraintLayout root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class MainPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionAdd;

  @NonNull
  public final AppCompatImageView dividerView;

  @NonNull
  public final FrameLayout downloadLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final AppCompatImageView ivDownload;

  /**
   * progressIndicator and loadingAnimation are independent fields; this class sets no visibility
   * or state on either.
   */
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final AppCompatImageView ivRedDot;

  @NonNull
  public final LinearLayoutCompat actionSearch;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  /**
   * pager is a ViewPager2. tabLayout is held separately, and nothing here links the two.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final View lineView;

  /**
   * Argument order differs from field order; for example, actionSearch comes second and the tabs
   * come after the pager. Four AppCompatImageView arguments share a type, and lineView accepts
   * any View, so misplaced arguments compile; match this exact order.
   */
  public MainPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionAdd, @NonNull LinearLayoutCompat actionSearch,
      @NonNull AppCompatImageView dividerView, @NonNull FrameLayout downloadLayout,
      @NonNull LottieAnimationView loadingAnimation,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull AppCompatImageView ivDownload,
      @NonNull AppCompatImageView ivRedDot, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout, @NonNull TextView titleText, @NonNull View lineView) {
    // Each assignment targets its same-named field, so the reordered parameters still land
    // correctly as long as callers match the signature.
    this.rootView = rootView;
    this.actionAdd = actionAdd;
    this.dividerView = dividerView;
    this.downloadLayout = downloadLayout;
    this.loadingAnimation = loadingAnimation;
    this.ivDownload = ivDownload;
    this.progressIndicator = progressIndicator;
    this.ivRedDot = ivRedDot;
    this.actionSearch = actionSearch;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.pager = pager;
    this.lineView = lineView;
  }

  /**
   * getRoot widens rootView to View to satisfy ViewBinding; callers who need ConstraintLayout
   * methods read the rootView field instead.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
