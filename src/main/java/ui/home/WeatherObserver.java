/*
 * Binds observed values to three different screens, chosen by the kind given at construction: a
 * notice-list action result, the full weather detail page, and the compact weather summary on the
 * splash screen. The owner activity is cast to the screen type that kind expects, and the emitted
 * object is cast to the matching payload, so a mismatched pair fails with a ClassCastException on
 * the first update. The detail branch fills the header, starts an IO coroutine for the description
 * text, draws the air-quality gauge, and then shows or hides each optional metric row.
 */
package ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import android.animation.ArgbEvaluator;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.ui.home.NoticeListActivity;
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity;
import com.telrenia.android.localnews.ui.splash.BaseSplashActivity;
import com.telrenia.android.localnews.weather.data.AirComponents;
import com.telrenia.android.localnews.weather.data.WeatherConst;
import com.telrenia.android.localnews.weather.data.WeatherInfo;
import com.telrenia.android.localnews.weather.data.WeatherMain;
import com.telrenia.android.localnews.weather.data.WeatherType;
import com.telrenia.android.localnews.weather.data.WeatherWind;
import com.telrenia.android.localnews.weather.widget.CqiView;
import com.telrenia.android.localnews.weather.widget.WeatherItem;
import androidx.core.content.ContextCompat;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import ui.binding.WeatherActivityBinding;
import app.util2.CoroutineUtils;
import kotlin.Triple;
import app.news.util.ViewExtKt;
import app.weather.detail.WeatherDescriptionCoroutine;

public final class WeatherObserver implements Observer {
    /**
     * Selects the branch in onChanged. It must agree with the owner's real class:
     * NoticeListActivity for 0, WeatherDetailActivity for 1, and BaseSplashActivity for any other
     * value.
     */
    public final int kind;
    public final AppCompatActivity owner;
    public WeatherObserver(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * The payload type depends on kind: a (success, commentId, replyId) Triple for 0, WeatherInfo for 1, and a possibly null
     * WeatherInfo for every other value.
     */
    @Override
    public final void onChanged(Object obj) {
        // Scratch string shared by branches: the detail branch uses it for the humidity and
        // pressure text, and the splash branch uses it for the weather description.
        String descriptionText;

        switch (this.kind) {
            case 0:
                NoticeListActivity noticeActivity = (NoticeListActivity) this.owner;
                Triple result = (Triple) obj;
                // The first element is unboxed as the success flag, so it must be a non-null
                // Boolean.
                if ((Boolean) result.getFirst()) {
                    ViewExtKt.showToast(R.string.App_Common_Action_Success);
                    // The coroutine gets the whole triple and runs in the activity's lifecycle
                    // scope.
                    BuildersKt.launch(CoroutineUtils.getLifecycleScope(noticeActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new NoticeListToggleCoroutine(noticeActivity, (Triple<Boolean, Long, Long>) result).invoke((kotlin.coroutines.Continuation) continuation));
                } else {
                    ViewExtKt.showToast(R.string.App_Common_Action_Fail);
                }
                break;
            case 1:
                WeatherDetailActivity detailActivity = (WeatherDetailActivity) this.owner;
                WeatherInfo weatherInfo = (WeatherInfo) obj;
                // Unlike the splash branch, this branch does not check weatherInfo for null before
                // reading it.
                detailActivity.getViewBinding().headBackground.setBackgroundResource(weatherInfo.getBgHeadResId());
                detailActivity.getViewBinding().weatherIcon.setImageResource(weatherInfo.getResId());
                // The description is loaded on the IO dispatcher within the activity's lifecycle
                // scope. It runs alongside the synchronous binding below rather than before it.
                BuildersKt.launch(CoroutineUtils.getLifecycleScope(detailActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new WeatherDescriptionCoroutine(weatherInfo, detailActivity).loadDescription((kotlin.coroutines.Continuation) continuation));
                AirComponents airComponents = weatherInfo.getAirComponents();
                if (airComponents != null) {
                    // The int cast truncates toward zero, so 87.6 becomes 87.
                    int aqi = (int) airComponents.changePmToAqi();
                    detailActivity.getViewBinding().aqiValue.setText(String.valueOf(aqi));
                    CqiView cqiView = detailActivity.getViewBinding().cqiView;
                    // This takes the smaller of the AQI and the view's preferredWidth, so level
                    // never exceeds 1. For example, with preferredWidth 300, an AQI of 75 gives
                    // level 0.25 and an AQI of 420 clamps to 300, giving level 1.0.
                    int clampedAqi = cqiView.preferredWidth;
                    if (aqi <= clampedAqi) {
                        clampedAqi = aqi;
                    }
                    cqiView.level = ((float) clampedAqi) / ((float) cqiView.preferredWidth);
                    // The colour band is picked from the clamped value. Within a band,
                    // ArgbEvaluator blends each ARGB channel from the start colour to the end
                    // colour by the given fraction.
                    if (clampedAqi >= 0 && clampedAqi < 50) {
                        int startColor = ContextCompat.getColor(cqiView.getContext(), R.color.cqi_level_1_left);
                        int endColor = ContextCompat.getColor(cqiView.getContext(), R.color.cqi_level_1_right);
                        float fraction = aqi / cqiView.preferredHeight;
                        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
                        Object color = argbEvaluator.evaluate(Float.valueOf(fraction), Integer.valueOf(startColor), Integer.valueOf(endColor));
                        cqiView.fillColor = ((Number) color).intValue();
                    } else if (50 <= clampedAqi && clampedAqi < 100) {
                        int startColor = ContextCompat.getColor(cqiView.getContext(), R.color.cqi_level_1_right);
                        int endColor = ContextCompat.getColor(cqiView.getContext(), R.color.cqi_level_2_right);
                        // For example, an AQI of 75 gives (75 - 50) / 50 = 0.5, halfway between
                        // the level 1 right and level 2 right colours.
                        float fraction = ((float) (aqi - 50)) / 50.0f;
                        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
                        Object color = argbEvaluator.evaluate(Float.valueOf(fraction), startColor, endColor);
                        cqiView.fillColor = ((Number) color).intValue();
                    } else if (100 <= clampedAqi && clampedAqi < 150) {
                        int startColor = ContextCompat.getColor(cqiView.getContext(), R.color.cqi_level_2_right);
                        int endColor = ContextCompat.getColor(cqiView.getContext(), R.color.cqi_level_3_right);
                        float fraction = ((float) (aqi - 100)) / 50.0f;
                        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
                        Object color = argbEvaluator.evaluate(Float.valueOf(fraction), startColor, endColor);
                        cqiView.fillColor = ((Number) color).intValue();
                    } else {
                        int startColor = ContextCompat.getColor(cqiView.getContext(), R.color.cqi_level_3_right);
                        int endColor = ContextCompat.getColor(cqiView.getContext(), R.color.cqi_level_4_right);
                        // This band uses the clamped value. For example, 200 gives 0.5 and 250
                        // gives 1.0, fully the level 4 right colour.
                        float fraction = ((float) (clampedAqi - 150)) / 100.0f;
                        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
                        Object color = argbEvaluator.evaluate(Float.valueOf(fraction), startColor, endColor);
                        cqiView.fillColor = ((Number) color).intValue();
                    }
                    // The flags are set before postInvalidate, which schedules a redraw and may be
                    // called from any thread.
                    cqiView.compact = true;
                    cqiView.needsRedraw = true;
                    cqiView.postInvalidate();
                }
                // Each optional row below has both a show path and a hide path. A later update can
                // therefore bring back a row that an earlier update hid, and the reverse.
                if (weatherInfo.getPop() == null) {
                    WeatherItem weatherRainFall = detailActivity.getViewBinding().weatherRainFall;
                    weatherRainFall.setVisibility(View.GONE);
                } else {
                    WeatherItem weatherRainFall = detailActivity.getViewBinding().weatherRainFall;
                    weatherRainFall.setVisibility(View.VISIBLE);
                    WeatherItem rainFallItem = detailActivity.getViewBinding().weatherRainFall;
                    rainFallItem.setIndexValue(weatherInfo.getRainProbability());
                }
                if (weatherInfo.getUvi() == null) {
                    WeatherItem weatherUltraviolet = detailActivity.getViewBinding().weatherUltraviolet;
                    weatherUltraviolet.setVisibility(View.GONE);
                } else {
                    WeatherItem weatherUltraviolet = detailActivity.getViewBinding().weatherUltraviolet;
                    weatherUltraviolet.setVisibility(View.VISIBLE);
                    WeatherItem uviItem = detailActivity.getViewBinding().weatherUltraviolet;
                    String uvi = weatherInfo.getShowUvi();
                    String uviUnit = weatherInfo.getUviUnit(detailActivity);
                    uviItem.bindValues(uvi, uviUnit);
                }
                if (weatherInfo.getVisibility() == null) {
                    WeatherItem weatherVisibility = detailActivity.getViewBinding().weatherVisibility;
                    weatherVisibility.setVisibility(View.GONE);
                } else {
                    WeatherItem weatherVisibility = detailActivity.getViewBinding().weatherVisibility;
                    weatherVisibility.setVisibility(View.VISIBLE);
                    WeatherItem visibilityItem = detailActivity.getViewBinding().weatherVisibility;
                    visibilityItem.setIndexValue(weatherInfo.getVisibilityKm());
                }
                WeatherMain main = weatherInfo.getMain();
                if (main != null) {
                    detailActivity.getViewBinding().aqiText.setText(main.getAqi(detailActivity));
                    detailActivity.getViewBinding().maxTemp.setText(main.getMaxTempWithUnit());
                    detailActivity.getViewBinding().minTemp.setText(main.getMinTempWithUnit());
                    if (main.getHumidity() != null) {
                        WeatherItem weatherHumidity = detailActivity.getViewBinding().weatherHumidity;
                        weatherHumidity.setVisibility(View.VISIBLE);
                        WeatherItem humidityItem = detailActivity.getViewBinding().weatherHumidity;
                        Float humidity = main.getHumidity();
                        String humidityText = "";
                        // The humidity is truncated to an int before formatting, so 63.8 shows as
                        // "63". The text stays empty only if this second getHumidity call returns
                        // null.
                        if (!(humidity == null || (descriptionText = Integer.valueOf((int) humidity.floatValue()).toString()) == null)) {
                            humidityText = descriptionText;
                        }
                        humidityItem.setIndexValue(humidityText);
                    } else {
                        WeatherItem weatherHumidity = detailActivity.getViewBinding().weatherHumidity;
                        weatherHumidity.setVisibility(View.GONE);
                    }
                    if (main.getDewPoint() != null) {
                        WeatherItem weatherDewPoint = detailActivity.getViewBinding().weatherDewPoint;
                        weatherDewPoint.setVisibility(View.VISIBLE);
                        WeatherItem dewPointItem = detailActivity.getViewBinding().weatherDewPoint;
                        // The dew point text and the shared temperature unit go to the row as a
                        // separate value and unit.
                        String dewPointText = main.getDewPointDes();
                        String unit = WeatherConst.Companion.getUnit();
                        dewPointItem.bindValues(dewPointText, unit);
                    } else {
                        WeatherItem weatherDewPoint = detailActivity.getViewBinding().weatherDewPoint;
                        weatherDewPoint.setVisibility(View.GONE);
                    }
                    if (main.getPressure() != null) {
                        WeatherItem weatherAirPressure = detailActivity.getViewBinding().weatherAirPressure;
                        weatherAirPressure.setVisibility(View.VISIBLE);
                        WeatherItem pressureItem = detailActivity.getViewBinding().weatherAirPressure;
                        Float pressure = main.getPressure();
                        String pressureText = "";
                        // The pressure is truncated the same way, so 1013.4 shows as "1013".
                        if (!(pressure == null || (descriptionText = Integer.valueOf((int) pressure.floatValue()).toString()) == null)) {
                            pressureText = descriptionText;
                        }
                        pressureItem.setIndexValue(pressureText);
                    } else {
                        WeatherItem weatherAirPressure = detailActivity.getViewBinding().weatherAirPressure;
                        weatherAirPressure.setVisibility(View.GONE);
                    }
                    detailActivity.getViewBinding().temperature.setText(main.getTempDes());
                    TextView textView = detailActivity.getViewBinding().weatherDesc;
                    WeatherType weather = weatherInfo.getWeather();
                    // The text falls back to an empty string when there is no weather type or it
                    // has no description, which clears any earlier text.
                    String weatherText = "";
                    if (weather != null) {
                        String mainDesc = weather.getMainDesc(detailActivity);
                        if (mainDesc != null) {
                            weatherText = mainDesc;
                        }
                    }
                    textView.setText(weatherText);
                    String humidityDes = main.getHumidityDes(detailActivity);
                    // A null humidity description leaves the earlier text in place rather than
                    // clearing it.
                    if (humidityDes != null) {
                        detailActivity.getViewBinding().humidityDesc.setText(humidityDes);
                    }
                }
                WeatherWind wind = weatherInfo.getWind();
                if (wind != null) {
                    // With no wind data, the wind text from an earlier update is left unchanged.
                    detailActivity.getViewBinding().windDesc.setText(wind.getWindDes(detailActivity));
                    break;
                }
                break;
            default:
                BaseSplashActivity splashActivity = (BaseSplashActivity) this.owner;
                WeatherInfo weatherInfo2 = (WeatherInfo) obj;
                // A null emission skips the whole splash update, leaving the earlier values on
                // screen.
                if (weatherInfo2 != null) {
                    WeatherMain main2 = weatherInfo2.getMain();
                    if (main2 != null) {
                        splashActivity.getBinding().temperature.setText(main2.getTempDes());
                        splashActivity.getBinding().tempUnit.setText(WeatherConst.Companion.getUnit());
                        splashActivity.getBinding().maxTemp.setText(main2.getMaxTempWithUnit());
                        splashActivity.getBinding().minTemp.setText(main2.getMinTempWithUnit());
                        String text = main2.getHumidityDes(splashActivity);
                        if (text != null) {
                            splashActivity.getBinding().humidityDesc.setText(text);
                        }
                    }
                    WeatherType weather2 = weatherInfo2.getWeather();
                    if (weather2 != null) {
                        // With no weather type, null is passed to setText, which a TextView shows
                        // as empty text.
                        descriptionText = weather2.getMainDesc(splashActivity);
                    } else {
                        descriptionText = null;
                    }
                    splashActivity.getBinding().weatherDesc.setText(descriptionText);
                    splashActivity.getBinding().weatherIcon.setImageResource(weatherInfo2.getResId());
                    WeatherWind wind2 = weatherInfo2.getWind();
                    if (wind2 != null) {
                        splashActivity.getBinding().windDesc.setText(wind2.getWindDes(splashActivity));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
