/*
 * Inflates item_empty_card and checks that two children exist before wrapping the root. Only the
 * divider_line view is kept, as placeholder, while the no_more_text view is checked and then
 * dropped.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.telrenia.android.localnews.R;

public final class ItemEmptyBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View placeholder;

  public ItemEmptyBinding(@NonNull ConstraintLayout root, @NonNull View placeholder) {
    this.root = root;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // There is no separate bind and no attaching step; the view is inflated detached from parent,
    // which may be null, and the caller decides where it is added.
    View rootView = inflater.inflate(R.layout.item_empty_card, parent, false);
    int id;
    missingId: {
      id = R.id.divider_line;
      View placeholder = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // no_more_text is only checked for presence; its absence still throws the missing-view error
      // even though no field stores it.
      id = R.id.no_more_text;
      TextView text = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the card's top view to be a ConstraintLayout.
      return new ItemEmptyBinding((ConstraintLayout) rootView, placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
