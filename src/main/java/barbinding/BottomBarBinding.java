package barbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View references for the bottom bar. The root is a LinearLayout, and container is a separate
 * ConstraintLayout.
 */
public final class BottomBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView favorIcon;

    @NonNull
    public final TextView favorLabel;

    @NonNull
    public final AppCompatImageView homeIcon;

    @NonNull
    public final TextView homeLabel;

    @NonNull
    public final AppCompatImageView moreIcon;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * Parameter order differs from field order: the root comes first, then the five icons, the two
     * labels and container. Swapping two arguments of the same type still compiles, so positions
     * must match exactly.
     */
    public BottomBarBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageView favorIcon,
            @NonNull AppCompatImageView homeIcon,
            @NonNull AppCompatImageView moreIcon,
            @NonNull AppCompatImageView searchIcon,
            @NonNull AppCompatImageView iconView,
            @NonNull TextView favorLabel,
            @NonNull TextView homeLabel,
            @NonNull ConstraintLayout container
    ) {
        this.rootView = rootView;
        this.favorIcon = favorIcon;
        this.homeIcon = homeIcon;
        this.moreIcon = moreIcon;
        this.searchIcon = searchIcon;
        this.iconView = iconView;
        this.favorLabel = favorLabel;
        this.homeLabel = homeLabel;
        this.container = container;
    }

    /**
     * Returns the LinearLayout, not container.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
