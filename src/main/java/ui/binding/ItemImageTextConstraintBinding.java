/*
 * Holds a ConstraintLayout root with an AppCompatImageView named location and a TextView named
 * location2. Both are stored by the constructor and read through public fields.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemImageTextConstraintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView location;

    @NonNull
    public final TextView location2;

    /**
     * The image view comes before the text view. Their types differ, so a swap fails to compile.
     */
    public ItemImageTextConstraintBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView location, @NonNull TextView location2) {
        this.rootView = rootView;
        this.location = location;
        this.location2 = location2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
