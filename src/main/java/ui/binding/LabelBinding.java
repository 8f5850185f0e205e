/*
 * Inflates or binds the label layout: a FrameLayout root around one text view found by label_text.
 * Both inflate overloads route through bind, so freshly inflated and existing views are checked
 * the same way.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView labelText;

  public LabelBinding(@NonNull FrameLayout rootView, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, while attachToRoot false keeps the inflated root as the
    // result. If attachToParent is true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      // label_text is the only required child; if it is missing, the message below names it. The
      // root must be a FrameLayout or this cast throws.
      return new LabelBinding((FrameLayout) rootView, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
