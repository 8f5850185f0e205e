/*
 * View binding that holds a root ConstraintLayout and six text views, one for each pairing of news
 * or weather with a big, long or min size. The constructor only stores the views it is given, so
 * the caller must find them first. getRoot returns the root.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityDeskWidgetQuickAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvBigNews;

  @NonNull
  public final AppCompatTextView tvBigWeather;

  @NonNull
  public final AppCompatTextView tvLongNews;

  @NonNull
  public final AppCompatTextView tvLongWeather;

  @NonNull
  public final AppCompatTextView tvMinNews;

  @NonNull
  public final AppCompatTextView tvMinWeather;

  /**
   * Arguments come in field order: news, then weather, for each of big, long and min.
   */
  public ActivityDeskWidgetQuickAddBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvBigNews, @NonNull AppCompatTextView tvBigWeather, @NonNull AppCompatTextView tvLongNews, @NonNull AppCompatTextView tvLongWeather, @NonNull AppCompatTextView tvMinNews, @NonNull AppCompatTextView tvMinWeather) {
    this.rootView = rootView;
    this.tvBigNews = tvBigNews;
    this.tvBigWeather = tvBigWeather;
    this.tvLongNews = tvLongNews;
    this.tvLongWeather = tvLongWeather;
    this.tvMinNews = tvMinNews;
    this.tvMinWeather = tvMinWeather;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
