/*
 * Keeps a ConstraintLayout form root with two TextView labels and one EditText, all stored by the
 * constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InputFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText input;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    /**
     * The constructor takes subTitle, then title, then input. subTitle and title are both
     * TextView, so swapping them compiles and shows each text in the other's place.
     */
    public InputFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subTitle,
            @NonNull TextView title, @NonNull EditText input) {
        this.rootView = rootView;
        this.input = input;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
