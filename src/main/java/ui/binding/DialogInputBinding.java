/*
 * Groups the views of an input dialog: a FrameLayout root, an inner FrameLayout, four buttons and
 * two editable text fields. The constructor sets each one once, callers then read the fields
 * directly, and getRoot places the tree in a parent.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogInputBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * A second FrameLayout beside the root. It is declared right after rootView but passed as the
     * last constructor argument.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button neutralButton;

    @NonNull
    public final Button extraButton;

    @NonNull
    public final EditText titleText;

    @NonNull
    public final EditText contentText;

    /**
     * The four Button arguments come in the order positive, negative, neutral, extra. titleText
     * precedes contentText, and both are EditText. Same-typed swaps compile unnoticed.
     */
    public DialogInputBinding(@NonNull FrameLayout rootView, @NonNull Button positiveButton,
            @NonNull Button negativeButton, @NonNull Button neutralButton,
            @NonNull Button extraButton, @NonNull EditText titleText, @NonNull EditText contentText,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.extraButton = extraButton;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the outer FrameLayout rather than container, so adding this root to a parent
        // attaches the whole dialog body.
        return rootView;
    }
}
