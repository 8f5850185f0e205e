package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The field name lable stays as spelled, since callers read it by that name. title and value are
 * both TextView, so constructor order decides which is which.
 */
public final class ItemInfoBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView lable;

    @NonNull
    public final LinearLayout line;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView value;

    public ItemInfoBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView lable,
            @NonNull LinearLayout line, @NonNull TextView title, @NonNull TextView value) {
        this.rootView = rootView;
        this.lable = lable;
        this.line = line;
        this.title = title;
        this.value = value;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
