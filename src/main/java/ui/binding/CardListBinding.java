package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The fields are final and only assigned in the constructor; getRoot returns the ConstraintLayout
 * root, not the card.
 */
public final class CardListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView list;

  public CardListBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull LinearLayout container, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
