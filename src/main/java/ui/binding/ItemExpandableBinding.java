/*
 * Keeps a ConstraintLayout root, an ExpandableTextView and one plain View, all stored once by the
 * constructor and read through public fields.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.widget.ExpandableTextView;

public final class ItemExpandableBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ExpandableTextView content;

    @NonNull
    public final View gl;

    /**
     * The plain View argument comes second and content third, the reverse of the field order.
     * Their types differ, so a swap fails to compile.
     */
    public ItemExpandableBinding(@NonNull ConstraintLayout rootView, @NonNull View gl,
            @NonNull ExpandableTextView content) {
        this.rootView = rootView;
        this.content = content;
        this.gl = gl;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
