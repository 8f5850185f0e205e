package barbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View references for the toolbar that ToolbarBaseActivity puts above each screen. The root is a
 * LinearLayout, and toolbar is a separate ConstraintLayout.
 */
public final class BottomBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final AppCompatImageView actionBack;

    @NonNull
    public final TextView bgTitle;

    @NonNull
    public final AppCompatImageView actionLeftMainMenu;

    @NonNull
    public final TextView title;

    @NonNull
    public final AppCompatImageView actionRightMainMenu;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatImageView actionRightViceMenu;

    @NonNull
    public final AppCompatImageView actionRightViceMenu2;

    /**
     * Parameter order differs from field order: the root comes first, then the five icons, the two
     * labels and toolbar. Swapping two arguments of the same type still compiles, so positions
     * must match exactly.
     */
    public BottomBarBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull AppCompatImageView actionBack,
            @NonNull AppCompatImageView actionLeftMainMenu,
            @NonNull AppCompatImageView actionRightMainMenu,
            @NonNull AppCompatImageView actionRightViceMenu,
            @NonNull AppCompatImageView actionRightViceMenu2,
            @NonNull TextView bgTitle,
            @NonNull TextView title,
            @NonNull ConstraintLayout toolbar
    ) {
        this.rootLayout = rootLayout;
        this.actionBack = actionBack;
        this.actionLeftMainMenu = actionLeftMainMenu;
        this.actionRightMainMenu = actionRightMainMenu;
        this.actionRightViceMenu = actionRightViceMenu;
        this.actionRightViceMenu2 = actionRightViceMenu2;
        this.bgTitle = bgTitle;
        this.title = title;
        this.toolbar = toolbar;
    }

    /**
     * Returns the LinearLayout, not toolbar.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
