/*
 * Long-click listener for a favourite item. It stores the adapter position on the item, then
 * forwards the view, the item and action code 11 to the holder's click callback.
 */
package holder;

import android.view.View;

import com.telrenia.android.localnews.model.LanteTix;

public final class FavorItemLongClickListener implements View.OnLongClickListener {

    public final LanteTix.Item favorItem;
    public final int position;
    public final FavorViewHolder owner;

    public FavorItemLongClickListener(LanteTix.Item favorItem, int position, FavorViewHolder owner) {
        this.favorItem = favorItem;
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        final LanteTix.Item favorItem = this.favorItem;
        final int position = this.position;
        final FavorViewHolder owner = this.owner;

        favorItem.setPosition(position);
        owner.getOnClickLister().invoke(view, favorItem, 11);
        // Returning true marks the long press as handled, so no ordinary click is dispatched after
        // it.
        return true;
    }
}
