/*
 * Holds the coupon fragment's views, handed in already found: a FrameLayout, a ViewPager2 with a
 * TabLayout, and an image view named tvSubmit, all under a ConstraintLayout root that getRoot
 * returns.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

public final class FragmentCouponBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * The pager and tabLayout are separate fields; nothing in this class links them, so any syncing
   * between tabs and pages is done by the code that holds the binding.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatImageView tvSubmit;

  public FragmentCouponBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContent, @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout, @NonNull AppCompatImageView tvSubmit) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
