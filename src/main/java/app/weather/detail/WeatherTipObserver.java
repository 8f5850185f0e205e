/*
 * Shows a recommended news item as a pop-up on the weather detail screen whenever the observed
 * value emits. The pop-up is anchored below the binding's root view, and the guide is then
 * recorded as shown.
 */
package app.weather.detail;

import androidx.lifecycle.Observer;

import app.newscomment.RecommendNewsPop;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity;

import ui.base.ToolbarBaseActivity;
import ui.binding.WeatherActivityBinding;

public final class WeatherTipObserver implements Observer {
    public final WeatherDetailActivity activity;

    public WeatherTipObserver(WeatherDetailActivity weatherDetailActivity) {
        this.activity = weatherDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ToolbarBaseActivity toolbarBaseActivity = this.activity;
        News news = (News) obj;
        WeatherDetailActivity.Companion companion = WeatherDetailActivity.Companion;
        Intrinsics.checkNotNullParameter(toolbarBaseActivity, "this$0");
        // A null emission throws here, so no pop-up is built for missing news.
        Intrinsics.checkNotNullExpressionValue(news, "it");
        RecommendNewsPop recommendNewsPop = new RecommendNewsPop(toolbarBaseActivity);
        recommendNewsPop.showNews(news, "Weather", BooleanIgnoreLambda.INSTANCE);
        recommendNewsPop.showAsDropDown(((WeatherActivityBinding) toolbarBaseActivity.getBinding()).rootView);
        // The flag is kept on the static companion, so every instance of the activity shares it.
        WeatherDetailActivity.Companion.setGuideShown(true);
    }
}
