/*
 * Holds a TickerView and a ShapeableImageView under a ConstraintLayout root, handed over already
 * resolved; getRoot returns the root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.robinhood.ticker.TickerView;

import androidx.viewbinding.ViewBinding;

public final class TickerCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TickerView tickerView;

  /**
   * tickerView comes before imageView in the arguments, though the fields list imageView first.
   * Their types differ, so a swap is caught at compile time.
   */
  public TickerCardBinding(@NonNull ConstraintLayout rootView, @NonNull TickerView tickerView,
      @NonNull ShapeableImageView imageView) {
    this.rootView = rootView;
    this.tickerView = tickerView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
