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

/**
 * Holds the main screen views: toolbar, tabs, pager, content frame and loading indicators.
 */
public final class MainPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarIcon;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final LinearLayoutCompat toolbarLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewDivider;

  /**
   * Argument order differs from field order; for example, toolbarLayout comes second and the tabs
   * come after the pager. Four AppCompatImageView arguments share a type, and viewDivider accepts
   * any View, so misplaced arguments compile; match this exact order.
   */
  public MainPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarIcon, @NonNull LinearLayoutCompat toolbarLayout,
      @NonNull AppCompatImageView backIcon, @NonNull FrameLayout contentFrame,
      @NonNull LottieAnimationView loadingAnimation,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull AppCompatImageView menuIcon,
      @NonNull AppCompatImageView searchIcon, @NonNull ViewPager2 viewPager,
      @NonNull TabLayout tabLayout, @NonNull TextView titleText, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
    this.backIcon = backIcon;
    this.contentFrame = contentFrame;
    this.loadingAnimation = loadingAnimation;
    this.menuIcon = menuIcon;
    this.progressIndicator = progressIndicator;
    this.searchIcon = searchIcon;
    this.toolbarLayout = toolbarLayout;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the constraint root, the view to hand to setContentView or return from onCreateView.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
