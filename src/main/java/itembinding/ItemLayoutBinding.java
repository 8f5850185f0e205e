package itembinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds direct references to the views of one item layout; getRoot() returns the ConstraintLayout.
 */
public final class ItemLayoutBinding implements ViewBinding {
    @NonNull
    public final TextView afterWords;

    @NonNull
    public final View bar;

    @NonNull
    public final TextView beforeWords;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameter order differs from field order, and arrowLeftIcon is accepted but not stored.
     * Callers must pass arguments in exactly this order.
     */
    public ItemLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView afterWords,
            @NonNull AppCompatImageView arrowLeftIcon,
            @NonNull View bar,
            @NonNull TextView beforeWords,
            @NonNull AppCompatImageView imageView,
            @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.afterWords = afterWords;
        this.bar = bar;
        this.beforeWords = beforeWords;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
