package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.widget.MenuItemView;

/**
 * Three MenuItemView slots sit under one ConstraintLayout. They share a type, so passing them out
 * of order compiles but wires the wrong slot.
 */
public final class MenuBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MenuItemView menu1;

    @NonNull
    public final MenuItemView menu2;

    @NonNull
    public final MenuItemView menu3;

    public MenuBarBinding(@NonNull ConstraintLayout rootView, @NonNull MenuItemView menu1,
            @NonNull MenuItemView menu2, @NonNull MenuItemView menu3) {
        this.rootView = rootView;
        this.menu1 = menu1;
        this.menu2 = menu2;
        this.menu3 = menu3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
