/*
 * Holds a FrameLayout root and fifteen of its child views as typed final fields; the constructor
 * only stores them, and getRoot returns the root as a FrameLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RateDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionClose;

  @NonNull
  public final TextView actionRateGp;

  @NonNull
  public final TextView actionSkip;

  @NonNull
  public final TextView actionSubmit;

  @NonNull
  public final TextView desc;

  /**
   * The five rating images are separate fields, not an array, so code that handles them as a row
   * must name all five, from ivRate1 to ivRate5.
   */
  @NonNull
  public final AppCompatImageView ivRate1;

  @NonNull
  public final AppCompatImageView ivRate2;

  @NonNull
  public final AppCompatImageView ivRate3;

  @NonNull
  public final AppCompatImageView ivRate4;

  @NonNull
  public final AppCompatImageView ivRate5;

  @NonNull
  public final ConstraintLayout rateContent;

  /**
   * An EditText, so its text is read through getText, which returns an Editable, not a String.
   */
  @NonNull
  public final EditText reviewContent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title;

  /**
   * Six TextViews and five AppCompatImageViews sit among the parameters. Swapping two of the same
   * type compiles and wires the wrong view, such as ivRate2 receiving the image meant for ivRate4.
   */
  public RateDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout actionClose, @NonNull TextView actionRateGp, @NonNull TextView actionSkip, @NonNull TextView actionSubmit, @NonNull TextView desc, @NonNull AppCompatImageView ivRate1, @NonNull AppCompatImageView ivRate2, @NonNull AppCompatImageView ivRate3, @NonNull AppCompatImageView ivRate4, @NonNull AppCompatImageView ivRate5, @NonNull ConstraintLayout rateContent, @NonNull EditText reviewContent, @NonNull ScrollView scrollView, @NonNull TextView tip, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionRateGp = actionRateGp;
    this.actionSkip = actionSkip;
    this.actionSubmit = actionSubmit;
    this.desc = desc;
    this.ivRate1 = ivRate1;
    this.ivRate2 = ivRate2;
    this.ivRate3 = ivRate3;
    this.ivRate4 = ivRate4;
    this.ivRate5 = ivRate5;
    this.rateContent = rateContent;
    this.reviewContent = reviewContent;
    this.scrollView = scrollView;
    this.tip = tip;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
