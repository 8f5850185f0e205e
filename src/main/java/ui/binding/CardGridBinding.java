/*
 * Inflates the card_grid layout and exposes its card, the left and right panels, a container and
 * four action views as final fields. Both inflate overloads produce a view tree and hand it to
 * bind, which looks up each required child by ID in a fixed order. If every child is found, bind
 * builds the binding around the root. At the first missing child it stops and throws a
 * NullPointerException whose message names that child's resource ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CardGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout left;

  @NonNull
  public final ConstraintLayout right;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View actionClose;

  @NonNull
  public final View actionLoginGuest;

  @NonNull
  public final View actionLoginGoogle;

  @NonNull
  public final View actionLoginFacebook;

  public CardGridBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ConstraintLayout left, @NonNull ConstraintLayout right,
      @NonNull LinearLayout container, @NonNull View actionClose, @NonNull View actionLoginGuest,
      @NonNull View actionLoginGoogle, @NonNull View actionLoginFacebook) {
    this.rootView = rootView;
    this.card = card;
    this.left = left;
    this.right = right;
    this.container = container;
    this.actionClose = actionClose;
    this.actionLoginGuest = actionLoginGuest;
    this.actionLoginGoogle = actionLoginGoogle;
    this.actionLoginFacebook = actionLoginFacebook;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the root manually below, while passing the
    // parent lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.card_grid, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardGridBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress, so after a break it still holds the ID of the child
    // that was missing.
    int id;
    // Any null lookup breaks out of this labelled block and skips the constructor, so control
    // reaches the return only when all eight children are found. For example, if
    // action_login_google is absent, id is left at R.id.action_login_google and the facebook
    // lookup never runs.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.left;
      ConstraintLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }
      id = R.id.right;
      ConstraintLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.action_close;
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }
      id = R.id.action_login_guest;
      View actionLoginGuest = ViewBindings.findChildViewById(rootView, id);
      if (actionLoginGuest == null) {
        break missingId;
      }
      id = R.id.action_login_google;
      View actionLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (actionLoginGoogle == null) {
        break missingId;
      }
      id = R.id.action_login_facebook;
      View actionLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (actionLoginFacebook == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout, so a layout with a different root type throws
      // ClassCastException here.
      return new CardGridBinding((ConstraintLayout) rootView, card, left, right, container,
          actionClose, actionLoginGuest, actionLoginGoogle, actionLoginFacebook);
    }
    // Converts the numeric ID to its resource name so the exception names the missing view rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
