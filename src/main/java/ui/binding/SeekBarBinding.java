/*
 * Holds a ConstraintLayout root with an icon, a SeekBar and a label, all supplied by the caller
 * and stored without lookup or checking; getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SeekBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final SeekBar seekBar;

  /**
   * seekBar precedes label in the parameters, the reverse of the field order.
   */
  public SeekBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull SeekBar seekBar, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.seekBar = seekBar;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
