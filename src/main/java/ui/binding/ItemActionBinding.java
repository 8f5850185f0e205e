/*
 * Wraps an already inflated ConstraintLayout tree that holds a label and an action icon. bind
 * finds label_text and then action_icon and returns the holder, and getRoot gives back the root it
 * was bound to.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final AppCompatImageView actionIcon;

  public ItemActionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelText,
      @NonNull AppCompatImageView actionIcon) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.actionIcon = actionIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // After a break, id still holds the ID of the failed lookup, which the code below turns into a
    // resource name for the exception message.
    missingId: {
      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.action_icon;
      AppCompatImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with ClassCastException, after
      // both children have been found.
      return new ItemActionBinding((ConstraintLayout) rootView, labelText, actionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
