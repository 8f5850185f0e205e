/*
 * Adds horizontal space only at the ends of a RecyclerView: a left inset on the first item and a
 * right inset on the last.
 */
package app.news.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int leftSpace;
    public int rightSpace;

    public SpacingItemDecoration(int leftSpace, int rightSpace) {
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int itemCount = recyclerView.getAdapter().getItemCount();
        // An empty adapter gets no insets. With one item, position 0 is both first and last, so it
        // gets both. A view without an adapter position (-1) matches neither check and keeps the
        // superclass offsets, as do middle items.
        if (itemCount > 0) {
            if (childAdapterPosition == 0) {
                rect.left = this.leftSpace;
            }
            if (childAdapterPosition == itemCount - 1) {
                rect.right = this.rightSpace;
            }
        }
    }
}
