package app.recycler.anim

import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of groups: each group is one category row, followed by its media rows while the group is
 * expanded. Subclasses give the counts, create and bind the two kinds of row; this class maps
 * adapter positions to (group, child) and keeps which groups are expanded. Tapping a category row
 * expands or collapses its group; setCategoryFollow then shows the new state on that row.
 */
abstract class BaseListAdapter<VH : BaseListAdapter.BaseViewHolder> : RecyclerView.Adapter<VH>() {

    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /** Expanded state by group position; a group not in it is collapsed. */
    val expandedGroups = SparseBooleanArray()

    abstract fun getCategoryCount(): Int

    abstract fun getMediaItemCount(groupPosition: Int): Int

    abstract fun bindMedia(holder: VH, groupPosition: Int, childPosition: Int, payloads: List<Any>)

    abstract fun bindCategory(holder: VH, groupPosition: Int, payloads: List<*>)

    abstract fun createMediaViewHolder(viewGroup: ViewGroup): VH

    abstract fun createCategoryViewHolder(viewGroup: ViewGroup): VH

    /** Shows on a category row whether its group is expanded. */
    abstract fun setCategoryFollow(holder: VH, isFollow: Boolean)

    fun getGroupCount(): Int = getCategoryCount()

    fun isExpanded(groupPosition: Int): Boolean = expandedGroups.get(groupPosition, false)

    override fun getItemCount(): Int {
        var count = 0
        for (group in 0 until getCategoryCount()) {
            count += 1
            if (isExpanded(group)) count += getMediaItemCount(group)
        }
        return count
    }

    /** The adapter position of a media row, or null when its group is collapsed or it is absent. */
    fun getAdapterPosition(groupPosition: Int, childPosition: Int): Int? {
        if (!isExpanded(groupPosition) || childPosition < 0 ||
            childPosition >= getMediaItemCount(groupPosition)
        ) return null
        var position = 0
        for (group in 0 until groupPosition) {
            position += 1
            if (isExpanded(group)) position += getMediaItemCount(group)
        }
        return position + 1 + childPosition
    }

    /** (group, child) of an adapter position; child is -1 for a category row. */
    private fun locate(position: Int): Pair<Int, Int> {
        var start = 0
        for (group in 0 until getCategoryCount()) {
            if (position == start) return group to -1
            val children = if (isExpanded(group)) getMediaItemCount(group) else 0
            if (position <= start + children) return group to position - start - 1
            start += children + 1
        }
        return -1 to -1
    }

    override fun getItemViewType(position: Int): Int =
        if (locate(position).second == -1) TYPE_CATEGORY else TYPE_MEDIA

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        if (viewType == TYPE_CATEGORY) createCategoryViewHolder(parent) else createMediaViewHolder(parent)

    override fun onBindViewHolder(holder: VH, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        val (group, child) = locate(position)
        if (group < 0) return
        if (child == -1) {
            bindCategory(holder, group, payloads)
            setCategoryFollow(holder, isExpanded(group))
            holder.itemView.setOnClickListener {
                val current = holder.bindingAdapterPosition
                if (current == RecyclerView.NO_POSITION) return@setOnClickListener
                toggleGroup(locate(current).first)
            }
        } else {
            bindMedia(holder, group, child, payloads)
        }
    }

    private fun toggleGroup(group: Int) {
        if (group < 0) return
        val start = getAdapterPosition(group)
        val children = getMediaItemCount(group)
        if (isExpanded(group)) {
            expandedGroups.put(group, false)
            notifyItemRangeRemoved(start + 1, children)
        } else {
            expandedGroups.put(group, true)
            notifyItemRangeInserted(start + 1, children)
        }
        notifyItemChanged(start)
    }

    /** The adapter position of a category row. */
    private fun getAdapterPosition(groupPosition: Int): Int {
        var position = 0
        for (group in 0 until groupPosition) {
            position += 1
            if (isExpanded(group)) position += getMediaItemCount(group)
        }
        return position
    }

    companion object {
        const val TYPE_CATEGORY = 1
        const val TYPE_MEDIA = 2
    }
}
