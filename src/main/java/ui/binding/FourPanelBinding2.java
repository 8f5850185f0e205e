/*
 * Keeps a ConstraintLayout root and three nested ConstraintLayout panels, all stored by the
 * constructor and read through public fields.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FourPanelBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout fllClickSearch;

    @NonNull
    public final ConstraintLayout fllReportBug;

    @NonNull
    public final ConstraintLayout fllShare;

    /**
     * All four arguments are ConstraintLayout, so the compiler cannot catch a mix-up. The order is
     * root, then fllClickSearch, fllReportBug and fllShare.
     */
    public FourPanelBinding2(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout fllClickSearch, @NonNull ConstraintLayout fllReportBug,
            @NonNull ConstraintLayout fllShare) {
        this.rootView = rootView;
        this.fllClickSearch = fllClickSearch;
        this.fllReportBug = fllReportBug;
        this.fllShare = fllShare;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
