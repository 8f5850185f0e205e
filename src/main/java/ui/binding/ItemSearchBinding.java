package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.Space;

/**
 * Holds the views of the search bar. The class offers only a constructor, so the caller must find
 * and supply every view.
 */
public final class ItemSearchBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout leftPanel;

  @NonNull
  public final ConstraintLayout rightPanel;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final Space spacer;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView hint;

  @NonNull
  public final AppCompatTextView action;

  @NonNull
  public final View divider;

  @NonNull
  public final View overlay;

  /**
   * Several parameters share a type, such as the three image views and the three text views. A
   * swapped argument still compiles but wires the wrong view to a field.
   */
  public ItemSearchBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout leftPanel,
      @NonNull ConstraintLayout rightPanel, @NonNull AppCompatEditText input,
      @NonNull AppCompatImageView clearButton, @NonNull AppCompatImageView searchIcon,
      @NonNull AppCompatImageView backIcon, @NonNull Space spacer,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView hint,
      @NonNull AppCompatTextView action, @NonNull View divider, @NonNull View overlay) {
    this.root = root;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.input = input;
    this.clearButton = clearButton;
    this.searchIcon = searchIcon;
    this.backIcon = backIcon;
    this.spacer = spacer;
    this.cancel = cancel;
    this.hint = hint;
    this.action = action;
    this.divider = divider;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_panel;
      ConstraintLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }
      id = R.id.right_panel;
      ConstraintLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }
      id = R.id.input;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }
      id = R.id.clear_button;
      AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }
      id = R.id.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }
      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }
      id = R.id.hint;
      AppCompatTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }
      id = R.id.action;
      AppCompatTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      return new ItemSearchBinding((ConstraintLayout) rootView, leftPanel, rightPanel, input, clearButton, searchIcon, backIcon, spacer, cancel, hint, action, divider, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
