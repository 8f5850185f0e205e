/*
 * Inflates the card_recycler layout and binds a card, title and subtitle texts, a RecyclerView,
 * close and recover actions and a cancel text. Inflation goes through bind, which looks up the
 * seven children in order and builds the binding only if all are present. Otherwise it throws a
 * NullPointerException naming the first missing child's ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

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

  @NonNull
  public final View actionClose;

  @NonNull
  public final View actionRecover;

  @NonNull
  public final TextView cancelAction;

  /**
   * Parameters run subtitle, title, list, which is not the field declaration order; bind passes
   * its arguments in this same order.
   */
  public CardRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull RecyclerView list,
      @NonNull View actionClose, @NonNull View actionRecover, @NonNull TextView cancelAction) {
    this.rootView = rootView;
    this.card = card;
    this.subtitle = subtitle;
    this.title = title;
    this.list = list;
    this.actionClose = actionClose;
    this.actionRecover = actionRecover;
    this.cancelAction = cancelAction;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root is inflated detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. When attachToParent is true the root is added with addView
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.card_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that child's ID, so later children are
    // never searched. For example, a missing title stops the search before list, action_close and
    // the rest are looked up.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = R.id.action_close;
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }
      id = R.id.action_recover;
      View actionRecover = ViewBindings.findChildViewById(rootView, id);
      if (actionRecover == null) {
        break missingId;
      }
      id = R.id.cancel_action;
      TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }
      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is
      // another type.
      return new CardRecyclerBinding((ConstraintLayout) rootView, card, subtitle, title, list,
          actionClose, actionRecover, cancelAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
