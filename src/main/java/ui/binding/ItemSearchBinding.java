package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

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
}
