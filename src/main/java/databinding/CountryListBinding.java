/*
 * Finds and holds the views of the country-list layout: four CommonSelectCountryItemView rows, a
 * flag image and three texts under a ConstraintLayout root. The static bind looks up each view by
 * id under the given root and builds the binding only when all eight are present. Otherwise it
 * throws, naming the first id it could not find. getRoot hands back the root that was passed to
 * bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.CommonSelectCountryItemView;

public final class CountryListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonSelectCountryItemView clCountry1;

  @NonNull
  public final CommonSelectCountryItemView clCountry2;

  @NonNull
  public final CommonSelectCountryItemView clCountry3;

  @NonNull
  public final CommonSelectCountryItemView clCountry4;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvLocation;

  public CountryListBinding(@NonNull ConstraintLayout rootView, @NonNull CommonSelectCountryItemView clCountry1, @NonNull CommonSelectCountryItemView clCountry2, @NonNull CommonSelectCountryItemView clCountry3, @NonNull CommonSelectCountryItemView clCountry4, @NonNull AppCompatImageView ivFlag, @NonNull TextView tvArea, @NonNull TextView tvCountry, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.clCountry1 = clCountry1;
    this.clCountry2 = clCountry2;
    this.clCountry3 = clCountry3;
    this.clCountry4 = clCountry4;
    this.ivFlag = ivFlag;
    this.tvArea = tvArea;
    this.tvCountry = tvCountry;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast to one when the binding is built; a
   * view of another type throws ClassCastException, but only after all eight lookups succeed.
   */
  @NonNull
  public static CountryListBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the missing view. For example,
    // if cl_country1 through iv_flag are found but tv_area is not, id is R.id.tv_area and the
    // message carries that resource name.
    int id;
    // Any break out of this labelled block skips the return and falls through to the throw below.
    // The lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.cl_country1;
      CommonSelectCountryItemView clCountry1 = ViewBindings.findChildViewById(rootView, id);
      if (clCountry1 == null) {
        break missingId;
      }
      id = R.id.cl_country2;
      CommonSelectCountryItemView clCountry2 = ViewBindings.findChildViewById(rootView, id);
      if (clCountry2 == null) {
        break missingId;
      }
      id = R.id.cl_country3;
      CommonSelectCountryItemView clCountry3 = ViewBindings.findChildViewById(rootView, id);
      if (clCountry3 == null) {
        break missingId;
      }
      id = R.id.cl_country4;
      CommonSelectCountryItemView clCountry4 = ViewBindings.findChildViewById(rootView, id);
      if (clCountry4 == null) {
        break missingId;
      }
      id = R.id.iv_flag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }
      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }
      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }
      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }
      return new CountryListBinding((ConstraintLayout) rootView, clCountry1, clCountry2, clCountry3, clCountry4, ivFlag, tvArea, tvCountry, tvLocation);
    }
    // Turns the numeric id into its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
