/*
 * Holds a list binding, its click callback, and the FollowMediaAdapter currently bound, which
 * stays null until it is assigned.
 */
package home.ui

import androidx.recyclerview.widget.RecyclerView
import app.newsfeed2.FollowMediaAdapter
import android.view.View
import ui.binding.ListBinding

public class ListClickViewHolder(
  val binding: ListBinding,
  val onClickListener: (View, Any, Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
  public var currentItem: FollowMediaAdapter? = null
}
