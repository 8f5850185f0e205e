package barbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a toolbar layout that exposes only its root ConstraintLayout; no child views are
 * held.
 */
public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public ToolbarBinding(
            @NonNull ConstraintLayout rootView
    ) {
        this.rootView = rootView;
    }
}
