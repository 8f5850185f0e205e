/*
 * Binds item_settings_toggle: a settings row with a logo, title, content text, arrow, switch and
 * two line views under a ConstraintLayout root. inflate creates the tree, can add it to a parent,
 * and then passes it to bind. bind finds the seven children by ID in order and returns a binding
 * only when every one exists. Otherwise it throws a NullPointerException naming the first missing
 * resource.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemSettingsToggleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView arrow;

    @NonNull
    public final TextView content;

    @NonNull
    public final View line;

    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final SwitchCompat switchBtn;

    @NonNull
    public final TextView title;

    @NonNull
    public final View wsLine;

    /**
     * Order is line, arrow, content, logo, title, switchBtn, wsLine, the same order bind uses.
     * line and wsLine are both View, arrow and logo both AppCompatImageView, and content and title
     * both TextView, so swapping within a pair compiles and binds the wrong view.
     */
    public ItemSettingsToggleBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
            @NonNull AppCompatImageView arrow, @NonNull TextView content,
            @NonNull AppCompatImageView logo, @NonNull TextView title,
            @NonNull SwitchCompat switchBtn, @NonNull View wsLine) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.content = content;
        this.line = line;
        this.logo = logo;
        this.switchBtn = switchBtn;
        this.title = title;
        this.wsLine = wsLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static ItemSettingsToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching here, so the root gets no parent-made layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and addView attaches later, because inflate with true returns the
    // parent and bind would then look up children from the wrong view.
    View root = inflater.inflate(R.layout.item_settings_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsToggleBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being looked up, so a break leaves it on the first absent child. With line,
    // arrow and content found but logo missing, the message names logo.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.switch_btn;
      SwitchCompat switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }
      id = R.id.ws_line;
      View wsLine = ViewBindings.findChildViewById(rootView, id);
      if (wsLine == null) {
        break missingId;
      }
      return new ItemSettingsToggleBinding((ConstraintLayout) rootView, line, arrow, content, logo, title, switchBtn, wsLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
