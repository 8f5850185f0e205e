/*
 * View binding that holds only its ConstraintLayout root, which inflate builds from
 * R.layout.progress_dialog without a parent.
 */
package barbinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.R;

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

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast requires the layout's top-level view to be a ConstraintLayout, or this throws
        // ClassCastException. With a null parent, the root's layout params are not applied.
        return new ToolbarBinding((ConstraintLayout) inflater.inflate(R.layout.progress_dialog, null, false));
    }
}
