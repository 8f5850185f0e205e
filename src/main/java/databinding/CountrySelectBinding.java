/*
 * Holds the country-select screen's views under a ConstraintLayout root: a LinearLayout named
 * ivBack, and clLocation, which is a nested CountryListBinding rather than a view, so the country
 * rows are reached through its own fields.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CountrySelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CountryListBinding clLocation;

  @NonNull
  public final LinearLayout ivBack;

  public CountrySelectBinding(@NonNull ConstraintLayout rootView, @NonNull CountryListBinding clLocation, @NonNull LinearLayout ivBack) {
    this.rootView = rootView;
    this.clLocation = clLocation;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
