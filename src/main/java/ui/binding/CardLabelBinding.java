/*
 * Holds the views of the card_label layout: a root ConstraintLayout whose descendants include a
 * MaterialCardView, a LinearLayout body, a label TextView and two plain action views. The short
 * inflate delegates to the long one with no parent. The long one inflates, attaches on request,
 * and ends in bind, which finds the five children by id and builds the binding. bind also works on
 * a tree inflated elsewhere, provided it has the same ids and a ConstraintLayout root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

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

  @NonNull
  public final View actionOpen;

  @NonNull
  public final View actionClose;

  public CardLabelBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull LinearLayout bodyContainer, @NonNull TextView labelText, @NonNull View actionOpen,
      @NonNull View actionClose) {
    this.rootView = rootView;
    this.bodyContainer = bodyContainer;
    this.labelText = labelText;
    this.cardView = cardView;
    this.actionOpen = actionOpen;
    this.actionClose = actionClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params for the root and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so one path serves both cases; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.card_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLabelBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order card_view, body_container, label_text, action_open, action_close decides
    // which id is reported when several are missing: only the first absent one is named.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.body_container;
      LinearLayout bodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }
      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      id = R.id.action_open;
      View actionOpen = ViewBindings.findChildViewById(rootView, id);
      if (actionOpen == null) {
        break missingId;
      }
      id = R.id.action_close;
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }
      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new CardLabelBinding((ConstraintLayout) rootView, cardView, bodyContainer, labelText,
          actionOpen, actionClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
