package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Gives typed access to the views of one news card. Each field is final and set once by the
 * constructor.
 */
public final class ItemNewsCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView badge;

    @NonNull
    public final View divider;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * divider is the last argument but the third field. badge and icon are both
     * AppCompatImageView, so swapping them still compiles.
     */
    public ItemNewsCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView badge, @NonNull ShapeableImageView image,
            @NonNull AppCompatImageView icon, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView titleText, @NonNull View divider) {
        this.rootView = rootView;
        this.badge = badge;
        this.divider = divider;
        this.image = image;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
