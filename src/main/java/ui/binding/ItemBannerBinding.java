package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.widget.TypeFaceFontView;

/**
 * Holds a banner row's root, divider and label. It is built only through the constructor, and
 * getRoot returns the layout given there.
 */
public final class ItemBannerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final TypeFaceFontView label;

  public ItemBannerBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull TypeFaceFontView label) {
    this.root = root;
    this.divider = divider;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
