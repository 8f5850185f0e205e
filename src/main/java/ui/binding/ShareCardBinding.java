/*
 * Holds the views of a card on a ConstraintLayout root: a close card, a title, a subtitle and two
 * city items. It is built only through the public constructor, which does no lookup or null check.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ShareCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView actionClose;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout itemCity1;

  @NonNull
  public final ConstraintLayout itemCity2;

  /**
   * itemCity1, itemCity2 and rootView are all ConstraintLayout, and the two texts share
   * TextView. Argument order must therefore match the parameter list exactly.
   */
  public ShareCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView actionClose,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ConstraintLayout itemCity1, @NonNull ConstraintLayout itemCity2) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.itemCity1 = itemCity1;
    this.itemCity2 = itemCity2;
  }

  /**
   * getRoot exposes only rootView; the close card, the texts and the city items are reached
   * through their public fields.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
