/*
 * Keeps a LinearLayout root and one nested LinearLayout, both set once in the constructor. getRoot
 * returns the outer one.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DualPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout second;

    /**
     * Both arguments share a type, so swapping them still compiles.
     */
    public DualPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout second) {
        this.rootView = rootView;
        this.second = second;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
