/*
 * Wraps a layout whose root is itself a TextView, plus a second TextView, name.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding2 implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView name;

    /**
     * Both arguments are TextView, so their order alone decides which becomes the root.
     */
    public TwoTextBinding2(@NonNull TextView rootView, @NonNull TextView name) {
        this.rootView = rootView;
        this.name = name;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
