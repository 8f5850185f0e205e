/*
 * Keeps a RelativeLayout root with two TextView fields, text and title, both stored once by the
 * constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    /**
     * text comes before title. Both are TextView, so a swap compiles and fills each field with the
     * other's view.
     */
    public RelativeTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView text,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.text = text;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
