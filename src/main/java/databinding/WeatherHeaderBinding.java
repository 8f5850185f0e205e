/*
 * Holds a weather header's views under a ConstraintLayout root, passed in already found: an icon,
 * four texts for location, city, temperature and unit, and four plain Views. getRoot returns the
 * root for adding to a parent.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WeatherHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView weatherIcon;

  /**
   * lineView, anchorView, actionView and weatherView are typed only as View, so they offer no text
   * or image methods here; callers can still set listeners, visibility or layout params on them.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final View anchorView;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView tempText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final View actionView;

  @NonNull
  public final View weatherView;

  public WeatherHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView weatherIcon, @NonNull View lineView, @NonNull View anchorView, @NonNull TextView locationText, @NonNull TextView cityText, @NonNull TextView tempText, @NonNull TextView unitText, @NonNull View actionView, @NonNull View weatherView) {
    this.rootView = rootView;
    this.weatherIcon = weatherIcon;
    this.lineView = lineView;
    this.anchorView = anchorView;
    this.locationText = locationText;
    this.cityText = cityText;
    this.tempText = tempText;
    this.unitText = unitText;
    this.actionView = actionView;
    this.weatherView = weatherView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
