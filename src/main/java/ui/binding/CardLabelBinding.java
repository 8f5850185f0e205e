package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bodyContainer;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * cardView comes second in the constructor but is assigned last. Callers must follow the
   * argument order, not the field order.
   */
  public CardLabelBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull LinearLayout bodyContainer, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.bodyContainer = bodyContainer;
    this.labelText = labelText;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
