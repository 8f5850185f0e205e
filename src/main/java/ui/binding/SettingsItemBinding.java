/*
 * Holds final references to the views of one settings row, passed in by the caller and read
 * straight from public fields. getRoot returns the ConstraintLayout so the row can be placed in a
 * parent.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * One settings entry (settings_item). The root is a ConstraintLayout, while checkState and section
 * are LinearLayout fields held beside it.
 */
public final class SettingsItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView actionSwitch;

    @NonNull
    public final LinearLayout checkState;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final LinearLayout section;

    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final TextView value;

    /**
     * Argument order is actionSwitch, checkState, label, divider, section, icon, value, toggle,
     * unlike the field order. actionSwitch, label and value are all TextView, and checkState and
     * section are both LinearLayout, so a swap inside either group compiles and binds the wrong
     * view.
     */
    public SettingsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionSwitch,
            @NonNull LinearLayout checkState, @NonNull TextView label, @NonNull View divider,
            @NonNull LinearLayout section, @NonNull AppCompatImageView icon,
            @NonNull TextView value, @NonNull SwitchCompat toggle) {
        this.rootView = rootView;
        this.actionSwitch = actionSwitch;
        this.checkState = checkState;
        this.divider = divider;
        this.icon = icon;
        this.label = label;
        this.section = section;
        this.toggle = toggle;
        this.value = value;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
