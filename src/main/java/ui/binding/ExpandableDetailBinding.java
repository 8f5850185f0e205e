/*
 * References a detail row under a ConstraintLayout root: a divider View, a TextView and an
 * ExpandableTextView. The constructor stores each one once, and callers read them through the
 * public fields.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.widget.ExpandableTextView;

public final class ExpandableDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView item;

    @NonNull
    public final ExpandableTextView text;

    /**
     * The constructor takes text before item, the reverse of the field order. Their types differ,
     * so a swap fails to compile.
     */
    public ExpandableDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull ExpandableTextView text, @NonNull TextView item) {
        this.rootView = rootView;
        this.divider = divider;
        this.item = item;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
