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
 * One settings entry. The root is a ConstraintLayout, while section and wsItemLayout are
 * LinearLayout fields held beside it.
 */
public final class SettingsItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final LinearLayout section;

    @NonNull
    public final TextView title;

    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final TextView value;

    @NonNull
    public final LinearLayout wsItemLayout;

    /**
     * The argument order differs from the field order: label, section, title, divider,
     * wsItemLayout, icon, value, toggle. label, title and value share a type, so a mismatch
     * compiles.
     */
    public SettingsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
            @NonNull LinearLayout section, @NonNull TextView title, @NonNull View divider,
            @NonNull LinearLayout wsItemLayout, @NonNull AppCompatImageView icon,
            @NonNull TextView value, @NonNull SwitchCompat toggle) {
        this.rootView = rootView;
        this.divider = divider;
        this.icon = icon;
        this.label = label;
        this.section = section;
        this.title = title;
        this.toggle = toggle;
        this.value = value;
        this.wsItemLayout = wsItemLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
