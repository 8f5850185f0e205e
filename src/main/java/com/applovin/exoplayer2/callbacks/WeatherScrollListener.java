package com.applovin.exoplayer2.callbacks;

import android.view.View;

import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity;

/**
 * The weather screen's scroll listener (WeatherDetailActivity sets it on its root). Nothing in the
 * tree says what the screen does on scroll, so it only keeps the screen it belongs to.
 */
public final class WeatherScrollListener implements View.OnScrollChangeListener {
    public final WeatherDetailActivity activity;

    public WeatherScrollListener(WeatherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }
}
