// Stand-in for pokercc.android.expandablerecyclerview.ExpandableRecyclerView (pokercc's
// ExpandableRecyclerView library, not served here): the app uses it as a plain RecyclerView.
package pokercc.android.expandablerecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ExpandableRecyclerView extends RecyclerView {
    public ExpandableRecyclerView(Context context) {
        super(context);
    }

    public ExpandableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
