/*
 * View binding for R.layout.activity_splash. inflate inflates the layout and hands it to bind,
 * which looks up the twelve required views by id and throws if any of them is absent. The
 * constructor stores those views and copies three of them into second names. It then looks up six
 * optional weather views under the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout layoutWeather;

  @NonNull
  public final TextView temp;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView tempRange;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ProgressBar loadBar;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final ImageView indImage;

  @NonNull
  public final TextView bullText;

  // The weather strip as the splash's Java observers name it; progressBar, temperature and tempUnit
  // are the load bar, temp and unit views above.
  public final ProgressBar progressBar;

  public final TextView temperature;

  public final TextView tempUnit;

  public final TextView maxTemp;

  public final TextView minTemp;

  public final TextView humidityDesc;

  public final TextView weatherDesc;

  public final ImageView weatherIcon;

  public final TextView windDesc;

  /**
   * The constructor does no lookups for the twelve required views; callers pass them in already
   * found.
   */
  public ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView location, @NonNull TextView city, @NonNull TextView date, @NonNull LinearLayout layoutWeather, @NonNull TextView temp, @NonNull TextView unit, @NonNull TextView tempRange, @NonNull LinearLayout bottom, @NonNull ProgressBar loadBar, @NonNull TextView tvLoading, @NonNull ImageView indImage, @NonNull TextView bullText) {
    this.rootView = rootView;
    this.location = location;
    this.city = city;
    this.date = date;
    this.layoutWeather = layoutWeather;
    this.temp = temp;
    this.unit = unit;
    this.tempRange = tempRange;
    this.bottom = bottom;
    this.loadBar = loadBar;
    this.tvLoading = tvLoading;
    this.indImage = indImage;
    this.bullText = bullText;
    // These are the same objects as loadBar, temp and unit, so either name changes the same view.
    this.progressBar = loadBar;
    this.temperature = temp;
    this.tempUnit = unit;
    // These views are looked up rather than passed in, so a binding built by bind still fills them
    // from whatever the inflated layout contains.
    this.maxTemp = rootView.findViewById(R.id.max_temp);
    this.minTemp = rootView.findViewById(R.id.min_temp);
    this.humidityDesc = rootView.findViewById(R.id.humidity_desc);
    this.weatherDesc = rootView.findViewById(R.id.weather_desc);
    this.weatherIcon = rootView.findViewById(R.id.weather_icon);
    this.windDesc = rootView.findViewById(R.id.wind_desc);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; that is left to the next step. A parent, when given,
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also binds a root inflated elsewhere; both inflate overloads end here too.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id naming the
    // first view that was not found. The views after it are never searched.
    missingId: {
      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }
      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }
      id = R.id.layout_weather;
      LinearLayout layoutWeather = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeather == null) {
        break missingId;
      }
      id = R.id.temp;
      TextView temp = ViewBindings.findChildViewById(rootView, id);
      if (temp == null) {
        break missingId;
      }
      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }
      id = R.id.temp_range;
      TextView tempRange = ViewBindings.findChildViewById(rootView, id);
      if (tempRange == null) {
        break missingId;
      }
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      id = R.id.load_bar;
      ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
      if (loadBar == null) {
        break missingId;
      }
      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }
      id = R.id.ind_image;
      ImageView indImage = ViewBindings.findChildViewById(rootView, id);
      if (indImage == null) {
        break missingId;
      }
      id = R.id.bull_text;
      TextView bullText = ViewBindings.findChildViewById(rootView, id);
      if (bullText == null) {
        break missingId;
      }
      // The root must itself be a ConstraintLayout; any other root type fails this cast.
      return new ActivitySplashBinding((ConstraintLayout) rootView, location, city, date, layoutWeather, temp, unit, tempRange, bottom, loadBar, tvLoading, indImage, bullText);
    }
    // getResourceName gives the full package:type/entry name, so the message points to the absent
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, since a complete set of lookups returns above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
