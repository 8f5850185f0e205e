package itembinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds direct references to the views of item_weather_reflect (WeatherItem); getRoot() returns the ConstraintLayout.
 */
public final class ItemLayoutBinding implements ViewBinding {
    @NonNull
    public final TextView text;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final View line;

    @NonNull
    public final TextView value;

    @NonNull
    public final AppCompatImageView ivInfo;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The views of item_weather_reflect, in the order WeatherItem looks them up: desc, icon,
     * divider_line, name, iv_info, tv_unit_text.
     */
    public ItemLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView text,
            @NonNull AppCompatImageView icon,
            @NonNull View line,
            @NonNull TextView value,
            @NonNull AppCompatImageView ivInfo,
            @NonNull TextView tvUnit
    ) {
        this.rootView = rootView;
        this.text = text;
        this.icon = icon;
        this.line = line;
        this.value = value;
        this.ivInfo = ivInfo;
        this.tvUnit = tvUnit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
