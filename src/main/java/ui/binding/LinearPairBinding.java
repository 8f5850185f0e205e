/*
 * Keeps a LinearLayout root and one nested LinearLayout, both stored once. getRoot returns the
 * outer one.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout second;

    /**
     * Both arguments are LinearLayout, so a swap still compiles.
     */
    public LinearPairBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout second) {
        this.rootView = rootView;
        this.second = second;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
