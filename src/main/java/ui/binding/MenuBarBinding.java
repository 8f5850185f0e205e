/*
 * Holds a ConstraintLayout bar root with three MenuItemView entries, each stored once by the
 * constructor and read through public fields.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.widget.MenuItemView;

public final class MenuBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MenuItemView first;

    @NonNull
    public final MenuItemView second;

    @NonNull
    public final MenuItemView third;

    /**
     * first, second and third are all MenuItemView, so argument position alone decides which slot
     * each view fills.
     */
    public MenuBarBinding(@NonNull ConstraintLayout rootView, @NonNull MenuItemView first,
            @NonNull MenuItemView second, @NonNull MenuItemView third) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
