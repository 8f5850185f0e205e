package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of an info row. It is built only through the constructor, from views the caller
 * supplies.
 */
public final class ItemInfoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView value;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView footer;

  @NonNull
  public final AppCompatTextView note;

  /**
   * Six text views share one type, so argument order alone ties each one to its field. A swap
   * compiles silently.
   */
  public ItemInfoBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout rowTop, @NonNull LinearLayout row, @NonNull LinearLayout rowBottom,
      @NonNull AppCompatTextView label, @NonNull AppCompatTextView value,
      @NonNull AppCompatTextView caption, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView footer, @NonNull AppCompatTextView note) {
    this.root = root;
    this.icon = icon;
    this.row = row;
    this.label = label;
    this.value = value;
    this.caption = caption;
    this.subtitle = subtitle;
    this.footer = footer;
    this.note = note;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
