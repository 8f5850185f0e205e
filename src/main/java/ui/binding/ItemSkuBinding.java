/*
 * Holds a MaterialCardView root and five TextViews as typed final fields; the constructor only
 * stores them, and getRoot returns the card.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

public final class ItemSkuBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final TextView price;

  /**
   * All five text parameters are TextViews, so passing price and originPrice in the wrong order
   * compiles and shows each value in the other's view.
   */
  public ItemSkuBinding(@NonNull MaterialCardView rootView, @NonNull TextView desc, @NonNull TextView discount, @NonNull TextView name, @NonNull TextView originPrice, @NonNull TextView price) {
    this.rootView = rootView;
    this.desc = desc;
    this.discount = discount;
    this.name = name;
    this.originPrice = originPrice;
    this.price = price;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
