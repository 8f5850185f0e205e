/*
 * Inflates item_header2 and pairs its ConstraintLayout root with two children found by ID: a
 * LinearLayout and a plain View. inflate does the lookups itself. If either child is absent, it
 * throws a NullPointerException naming that ID's resource, so a caller never gets a binding with a
 * null field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemHeaderBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout header;

    public ItemHeaderBinding2(@NonNull ConstraintLayout rootView, @NonNull LinearLayout header,
            @NonNull View divider) {
        this.rootView = rootView;
        this.divider = divider;
        this.header = header;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Passing parent with attachToRoot false lets the parent shape the root's layout params
        // while leaving the actual adding to the caller.
        View rootView = inflater.inflate(R.layout.item_header2, parent, false);
        int id;
        // id is set before each lookup, so a break leaves it at the first child not found. If
        // layout_ad is found but divider_line is not, the message names divider_line.
        missingId: {
            id = R.id.layout_ad;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.divider_line;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of item_header2 is not a
            // ConstraintLayout.
            return new ItemHeaderBinding2((ConstraintLayout) rootView, header, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
