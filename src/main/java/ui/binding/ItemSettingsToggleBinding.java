package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one settings row with a switch. All eight views are final and set once by the constructor.
 */
public final class ItemSettingsToggleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView arrow;

    @NonNull
    public final TextView content;

    @NonNull
    public final View line;

    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final SwitchCompat switchBtn;

    @NonNull
    public final TextView title;

    @NonNull
    public final View wsLine;

    /**
     * line is the second argument, yet wsLine is the last, and both are View. arrow and logo also
     * share a type, so a swapped call still compiles.
     */
    public ItemSettingsToggleBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
            @NonNull AppCompatImageView arrow, @NonNull TextView content,
            @NonNull AppCompatImageView logo, @NonNull TextView title,
            @NonNull SwitchCompat switchBtn, @NonNull View wsLine) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.content = content;
        this.line = line;
        this.logo = logo;
        this.switchBtn = switchBtn;
        this.title = title;
        this.wsLine = wsLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
