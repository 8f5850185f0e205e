/*
 * Inflates a text row and binds its divider and text view under a ConstraintLayout root. The
 * single inflate method does both the inflation and the lookups, using nested checks.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView textView;

  public TextRowBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent is used only for layout parameters; the row is never added to it.
    View root = inflater.inflate(R.layout.text_row, parent, false);
    int viewId;
    viewId = R.id.view_divider;
    // dividerView takes the view with ID view_divider, and textView takes the one with ID text.
    View divider = ViewBindings.findChildViewById(root, viewId);
    if (divider != null) {
      viewId = R.id.text;
      TextView text = ViewBindings.findChildViewById(root, viewId);
      if (text != null) {
        return new TextRowBinding((ConstraintLayout) root, divider, text);
      }
    }

    // A failed nested check ends here with viewId naming the absent view, for example text when
    // view_divider was found.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
  }
}
