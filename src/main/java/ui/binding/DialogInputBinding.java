package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * rootView and container are both FrameLayout but are separate fields. Only rootView comes back
 * from getRoot.
 */
public final class DialogInputBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final EditText edit;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button neutralButton;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final EditText title;

    @NonNull
    public final Button topPositiveButton;

    /**
     * The four Button arguments come in the order negative, neutral, positive, topPositive. edit
     * precedes title, and both are EditText. Same-typed swaps compile unnoticed.
     */
    public DialogInputBinding(@NonNull FrameLayout rootView, @NonNull Button negativeButton,
            @NonNull Button neutralButton, @NonNull Button positiveButton,
            @NonNull Button topPositiveButton, @NonNull EditText edit, @NonNull EditText title,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
        this.edit = edit;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.positiveButton = positiveButton;
        this.title = title;
        this.topPositiveButton = topPositiveButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
