/*
 * Shows a fixed list of top categories as TextView rows and gives each row a throttled click
 * handler that carries its bind position and category. Selection styling has two paths: the full
 * bind derives it from selectedIndex, while integer payloads switch the highlight or indicator of
 * a single row without rebinding its text.
 */
package app.newsfeed2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import ui.binding.ItemTitleBinding
import app.news.util.setThrottledClickListener
import app.adapter.CategoryClickHandler
import app.adapter.CategoryViewHolder
import java.util.Objects

class TopCategoryAdapter(
    val context: Context,
    val list: List<NewsTopCategory>,
    val onCategoryClick: (Int, NewsTopCategory) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var lastClickedIndex = 0
    /**
     * The full bind only checks whether this equals 0; any other value clears the highlight on
     * every row.
     */
    var selectedIndex = 0

    /**
     * Payload codes are compared by equality, not as bit flags. So 1, 2 and 4 each act alone, the
     * literal 0 means highlight, and a combined value such as 5 does nothing.
     */
    val payloadBoldOn = 1

    val payloadBoldOff = 2

    val payloadSelectOff = 4

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The item_title root must be a TextView, since it is cast directly into the binding.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_title, parent, false)
        Objects.requireNonNull(view, "rootView")
        return CategoryViewHolder(
            context,
            ItemTitleBinding(view as TextView),
            onCategoryClick
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val holder = holder as CategoryViewHolder
        val category = list[position]
        // With selectedIndex 0, row 0 is highlighted, row 1 only turns its indicator background on
        // and keeps its earlier highlight state, and every other row is unhighlighted. Example:
        // with selectedIndex 2, row 2 is also bound unhighlighted, so its highlight has to come
        // from a payload.
        if (selectedIndex == 0) {
            if (position != 0) {
                if (position != 1) {
                    holder.setHighlighted(false)
                } else {
                    holder.setIndicatorBackground(true)
                }
            } else {
                holder.setHighlighted(true)
            }
        } else {
            holder.setHighlighted(false)
        }

        holder.binding.rootView.text = category.name
        // The handler captures the position at bind time, so it reports the position from this
        // row's last full bind.
        holder.binding.root.setThrottledClickListener(CategoryClickHandler(holder, position, category))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val holder = holder as CategoryViewHolder
        // A payload that is not a known Int code returns without touching the row. Only an empty
        // payload list falls back to the full bind, through the base implementation.
        if (payloads.isNotEmpty()) {
            val payload = payloads[0]
            if (payload is Int) {
                if (payload == 0) {
                    holder.setHighlighted(true)
                } else if (payload == payloadSelectOff) {
                    holder.setHighlighted(false)
                } else if (payload == payloadBoldOn) {
                    holder.setIndicatorBackground(true)
                } else if (payload == payloadBoldOff) {
                    holder.setIndicatorBackground(false)
                }
                return
            }
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun getItemCount(): Int = list.size
}
