/*
 * Binds the item_search layout: two panels, an edit text, three icons, a spacer, three text views,
 * a divider and an overlay view. Both inflate overloads end in bind, which looks up twelve
 * children in a fixed order, all required, and throws naming the first missing id. Many field
 * names differ from their ids, so anyone changing the XML must follow the ids in bind rather than
 * the field names.
 */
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
 * Holds the views of the news comment input popup. The class offers only a constructor, so the caller must find
 * and supply every view.
 */
public final class ItemSearchBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Filled from left_panel; rightContainer comes from right_panel.
   */
  @NonNull
  public final ConstraintLayout leftContainer;

  @NonNull
  public final ConstraintLayout rightContainer;

  @NonNull
  public final AppCompatEditText input;

  /**
   * Filled from clear_button.
   */
  @NonNull
  public final AppCompatImageView maximizeButton;

  /**
   * Filled from search_icon.
   */
  @NonNull
  public final AppCompatImageView locationIcon;

  /**
   * Filled from back_icon.
   */
  @NonNull
  public final AppCompatImageView backFullMode;

  @NonNull
  public final Space spacing;

  @NonNull
  public final AppCompatTextView cancel;

  /**
   * Filled from hint.
   */
  @NonNull
  public final AppCompatTextView guide;

  /**
   * Filled from action.
   */
  @NonNull
  public final AppCompatTextView commentAction;

  @NonNull
  public final View divider;

  /**
   * Filled from overlay, typed only as View.
   */
  @NonNull
  public final View locationButton;

  public ItemSearchBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout leftContainer,
      @NonNull ConstraintLayout rightContainer, @NonNull AppCompatEditText input,
      @NonNull AppCompatImageView maximizeButton, @NonNull AppCompatImageView locationIcon,
      @NonNull AppCompatImageView backFullMode, @NonNull Space spacing,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView guide,
      @NonNull AppCompatTextView commentAction, @NonNull View divider, @NonNull View locationButton) {
    this.root = root;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.input = input;
    this.maximizeButton = maximizeButton;
    this.locationIcon = locationIcon;
    this.backFullMode = backFullMode;
    this.spacing = spacing;
    this.cancel = cancel;
    this.guide = guide;
    this.commentAction = commentAction;
    this.divider = divider;
    this.locationButton = locationButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching gives a detached view without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root; attaching with attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before looking it up, so a break leaves the missing id for the
    // error message.
    missingId: {
      id = R.id.left_panel;
      ConstraintLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }
      id = R.id.right_panel;
      ConstraintLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }
      id = R.id.input;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }
      id = R.id.clear_button;
      AppCompatImageView maximizeButton = ViewBindings.findChildViewById(rootView, id);
      if (maximizeButton == null) {
        break missingId;
      }
      id = R.id.search_icon;
      AppCompatImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }
      id = R.id.back_icon;
      AppCompatImageView backFullMode = ViewBindings.findChildViewById(rootView, id);
      if (backFullMode == null) {
        break missingId;
      }
      id = R.id.spacer;
      Space spacing = ViewBindings.findChildViewById(rootView, id);
      if (spacing == null) {
        break missingId;
      }
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }
      id = R.id.hint;
      AppCompatTextView guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }
      id = R.id.action;
      AppCompatTextView commentAction = ViewBindings.findChildViewById(rootView, id);
      if (commentAction == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.overlay;
      View locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }
      // The three AppCompatImageView and three AppCompatTextView arguments share types, so a wrong
      // order would compile; it must match the constructor's parameter list.
      return new ItemSearchBinding((ConstraintLayout) rootView, leftContainer, rightContainer, input, maximizeButton, locationIcon, backFullMode, spacing, cancel, guide, commentAction, divider, locationButton);
    }
    // If left_panel through divider exist but overlay does not, the message ends with id/overlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
