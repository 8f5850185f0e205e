/*
 * Holds the views of the weather screen, with a NestedScrollView as root, so getRoot hands back
 * the whole scrolling page. It is built only through its constructor, which takes every view in
 * field order and stores each once; all fields are final and marked non-null, so a caller must
 * have found each view before building it.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.weather.widget.CqiView;
import com.telrenia.android.localnews.weather.widget.DayWeatherView;
import com.telrenia.android.localnews.weather.widget.HourWeatherView;
import com.telrenia.android.localnews.weather.widget.WeatherItem;

public final class WeatherActivityBinding implements ViewBinding {
  /**
   * The root is also the scroll container; the views inside it are reached through their own
   * fields.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView actionBack;

  /**
   * A ConstraintLayout rather than a single view, so a listener set here covers the whole group.
   */
  @NonNull
  public final ConstraintLayout actionChangeUnit;

  /**
   * A plain View, so only size, background and visibility apply to it.
   */
  @NonNull
  public final View adBottomLine;

  @NonNull
  public final TextView aqiText;

  @NonNull
  public final TextView aqiValue;

  @NonNull
  public final ConstraintLayout changeCity;

  /**
   * cqiView, dayWeatherView and hourWeatherView are app widget classes, so their data is set
   * through those classes' own methods, not TextView calls.
   */
  @NonNull
  public final CqiView cqiView;

  @NonNull
  public final DayWeatherView dayWeatherView;

  @NonNull
  public final LinearLayout headBackground;

  @NonNull
  public final HourWeatherView hourWeatherView;

  @NonNull
  public final TextView humidityDesc;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final AppCompatImageView weatherIcon;

  /**
   * layoutAd is a LinearLayout, so it can take children added at run time.
   */
  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * maxTemp and minTemp are separate views from tvMinTemp and tvMinTempDate further down; the
   * names are close, so check which one a change means.
   */
  @NonNull
  public final TextView maxTemp;

  @NonNull
  public final TextView minTemp;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvMoreNews;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView weatherDesc;

  @NonNull
  public final TextView windDesc;

  @NonNull
  public final TextView tvSunRise;

  @NonNull
  public final TextView tvSunSet;

  @NonNull
  public final TextView tvSunTime;

  @NonNull
  public final TextView tvRainDays;

  @NonNull
  public final LinearLayout weatherItems;

  /**
   * The weather* WeatherItem fields share one type, so each value must go to the field whose name
   * matches it; a swap still compiles.
   */
  @NonNull
  public final WeatherItem weatherAirPressure;

  /**
   * weatherAlert is a FrameLayout, a holder for other views rather than text.
   */
  @NonNull
  public final FrameLayout weatherAlert;

  @NonNull
  public final WeatherItem weatherDewPoint;

  @NonNull
  public final WeatherItem weatherHumidity;

  @NonNull
  public final WeatherItem weatherRainFall;

  @NonNull
  public final WeatherItem weatherUltraviolet;

  @NonNull
  public final WeatherItem weatherVisibility;

  @NonNull
  public final TextView tvMinTemp;

  @NonNull
  public final TextView tvMinTempDate;

  /**
   * Parameters are positional and many share the TextView type, so an argument out of order
   * compiles and binds the wrong view; keep this list in step with the fields.
   */
  public WeatherActivityBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatImageView actionBack, @NonNull ConstraintLayout actionChangeUnit, @NonNull View adBottomLine, @NonNull TextView aqiText, @NonNull TextView aqiValue, @NonNull ConstraintLayout changeCity, @NonNull CqiView cqiView, @NonNull DayWeatherView dayWeatherView, @NonNull LinearLayout headBackground, @NonNull HourWeatherView hourWeatherView, @NonNull TextView humidityDesc, @NonNull View backgroundView, @NonNull AppCompatImageView weatherIcon, @NonNull LinearLayout layoutAd, @NonNull View dividerLine, @NonNull RecyclerView recyclerView, @NonNull TextView maxTemp, @NonNull TextView minTemp, @NonNull TextView temperature, @NonNull TextView tvCity, @NonNull TextView tvMoreNews, @NonNull TextView tvUnit, @NonNull TextView weatherDesc, @NonNull TextView windDesc, @NonNull TextView tvSunRise, @NonNull TextView tvSunSet, @NonNull TextView tvSunTime, @NonNull TextView tvRainDays, @NonNull LinearLayout weatherItems, @NonNull WeatherItem weatherAirPressure, @NonNull FrameLayout weatherAlert, @NonNull WeatherItem weatherDewPoint, @NonNull WeatherItem weatherHumidity, @NonNull WeatherItem weatherRainFall, @NonNull WeatherItem weatherUltraviolet, @NonNull WeatherItem weatherVisibility, @NonNull TextView tvMinTemp, @NonNull TextView tvMinTempDate) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionChangeUnit = actionChangeUnit;
    this.adBottomLine = adBottomLine;
    this.aqiText = aqiText;
    this.aqiValue = aqiValue;
    this.changeCity = changeCity;
    this.cqiView = cqiView;
    this.dayWeatherView = dayWeatherView;
    this.headBackground = headBackground;
    this.hourWeatherView = hourWeatherView;
    this.humidityDesc = humidityDesc;
    this.backgroundView = backgroundView;
    this.weatherIcon = weatherIcon;
    this.layoutAd = layoutAd;
    this.dividerLine = dividerLine;
    this.recyclerView = recyclerView;
    this.maxTemp = maxTemp;
    this.minTemp = minTemp;
    this.temperature = temperature;
    this.tvCity = tvCity;
    this.tvMoreNews = tvMoreNews;
    this.tvUnit = tvUnit;
    this.weatherDesc = weatherDesc;
    this.windDesc = windDesc;
    this.tvSunRise = tvSunRise;
    this.tvSunSet = tvSunSet;
    this.tvSunTime = tvSunTime;
    this.tvRainDays = tvRainDays;
    this.weatherItems = weatherItems;
    this.weatherAirPressure = weatherAirPressure;
    this.weatherAlert = weatherAlert;
    this.weatherDewPoint = weatherDewPoint;
    this.weatherHumidity = weatherHumidity;
    this.weatherRainFall = weatherRainFall;
    this.weatherUltraviolet = weatherUltraviolet;
    this.weatherVisibility = weatherVisibility;
    this.tvMinTemp = tvMinTemp;
    this.tvMinTempDate = tvMinTempDate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the root passed to the constructor, the same object on each call.
    return rootView;
  }
}
