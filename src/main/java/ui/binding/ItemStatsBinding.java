package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a stats item: left, center and right layouts, a header with an icon, three texts and a
 * divider.
 */
public final class ItemStatsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Arguments run left, center, divider, right, then header, icon and three texts. Three
   * LinearLayout and three TextView arguments share types, so swaps compile unnoticed.
   */
  public ItemStatsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout centerLayout, @NonNull View dividerView,
      @NonNull LinearLayout rightLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull AppCompatImageView iconImage, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.dividerView = dividerView;
    this.headerLayout = headerLayout;
    this.iconImage = iconImage;
    this.leftLayout = leftLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
