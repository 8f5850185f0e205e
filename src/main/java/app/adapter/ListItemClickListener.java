/*
 * On click, tags the view with the holder's current position. It then passes the list item at that
 * position to the holder's callback with code 15, so the position must be a valid index into the
 * list.
 */
package app.adapter;

import android.view.View;

import java.util.List;

public final class ListItemClickListener implements View.OnClickListener {
   public final TopicViewHolder holder;
   public final List items;

   public ListItemClickListener(TopicViewHolder holder, List items) {
      this.holder = holder;
      this.items = items;
   }

   @Override
   public final void onClick(View view) {
      TopicViewHolder holder = this.holder;
      List items = this.items;
      view.setTag(Integer.valueOf(holder.position));
      holder.onClickListener.invoke(view, items.get(holder.position), Integer.valueOf(15));
   }
}
