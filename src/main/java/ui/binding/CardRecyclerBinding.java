package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated layout. Every field is final and set once in the constructor,
 * and getRoot returns the root that was passed in.
 */
public final class CardRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  /**
   * The arguments run subtitle, title, list, which is not the field order. Title and subtitle are
   * both TextView, so swapping them still compiles.
   */
  public CardRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.card = card;
    this.subtitle = subtitle;
    this.title = title;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
