/*
 * Shows interest categories grouped by top category in at most two rows: row 0 lists the
 * categories of the first section, and row 1 merges every other section into one list.
 * updateSections copies the incoming map into a TreeMap ordered by TopCategoryOrderComparator, so
 * "first" means highest orderNum, then refreshes everything. A tap in row 0 sets isCheck to false
 * and reports false through onCheckChanged, and a tap in row 1 sets it to true and reports true.
 * The adapter only flips isCheck, so a category moves between rows only when updateSections is
 * called again with new sections.
 */
package app.newsfeed2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import ui.binding.RecyclerLayoutBinding
import ui.binding.RecyclerTextBinding
import java.util.AbstractMap
import java.util.HashMap
import java.util.TreeMap
import app.news.util.setThrottledClickListener
import app.news.util.showToast

class InterestSectionAdapter(
    val context: Context,
    private val onCheckChanged: (NewsCategory, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as an empty HashMap, so there are zero rows until updateSections runs. After that it
     * is a TreeMap, and the private setter means only updateSections replaces it.
     */
    var sections: AbstractMap<NewsTopCategory, ArrayList<NewsCategory>> = HashMap()
        private set

    fun updateSections(sections: Map<NewsTopCategory, ArrayList<NewsCategory>>) {
        // A new sorted map is built on each call, so the key order no longer depends on the
        // caller's map. putAll copies only references, so the category lists stay shared with the
        // caller.
        val data = TreeMap<NewsTopCategory, ArrayList<NewsCategory>>(TopCategoryOrderComparator())
        data.putAll(sections)
        this.sections = data
        // A full refresh is used because both the row count and the contents of both rows can
        // change.
        notifyDataSetChanged()
    }

    // At most two rows: the first section, then all other sections merged.
    override fun getItemCount(): Int {
        // For example, 0 sections give 0 rows, 1 section gives 1 row, and 3 sections give 2 rows.
        return if (sections.size > 1) 2 else sections.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItemViewType maps position 0 to TopCategoryHolder, and the is-checks skip binding if
        // the holder type does not match.
        if (position == 0) {
            if (holder is TopCategoryHolder) {
                // TreeMap iteration starts at the section with the highest orderNum, with the
                // lower categoryTopId winning ties.
                val iterator = sections.iterator()
                if (iterator.hasNext()) {
                    val data = iterator.next()
                    holder.run {
                        val list = data.value
                        // The header text is shown only when a second row exists.
                        val showUncheck = sections.size > 1
                        binding.recyclerView.layoutManager = FlexboxLayoutManager(context)
                        if (showUncheck) {
                            binding.textView.visibility = View.VISIBLE
                        } else {
                            binding.textView.visibility = View.GONE
                        }
                        binding.recyclerView.adapter = CategoryAdapter(
                            list,
                            this@InterestSectionAdapter.context
                        ) {
                            // This keeps at least one category in the first section. With [A], a
                            // tap shows a toast and A stays checked. With [A, B], tapping A sets
                            // its isCheck to false and calls onCheckChanged(A, false). The list is
                            // not shortened here.
                            if (list.size == 1) {
                                showToast(context.getString(R.string.App_Interest_Must_Choose))
                            } else {
                                it.isCheck = false
                                this@InterestSectionAdapter.onCheckChanged(it, false)
                            }
                        }
                        // EmptyClickLambda does nothing, so a tap on the row itself has no effect.
                        binding.root.setThrottledClickListener(EmptyClickLambda)
                    }
                }
            }
        } else {
            if (holder is CategoryListHolder) {
                // index skips the first entry. For example, sections S1[a], S2[b, c] and S3[d]
                // give [b, c, d], which is then sorted by descending orderNum.
                val data = ArrayList<NewsCategory>()
                val iterator = sections.iterator()
                var index = 0
                while (iterator.hasNext()) {
                    val value = iterator.next()
                    if (index != 0) {
                        data.addAll(value.value)
                    }
                    index += 1
                }
                holder.run {
                    binding.recyclerView.layoutManager = FlexboxLayoutManager(context)
                    binding.recyclerView.adapter = CategoryAdapter(
                        data.sortedWith(CategoryOrderComparator()),
                        this@InterestSectionAdapter.context
                    ) {
                        // Unlike row 0, there is no guard here, so any tap checks the category and
                        // reports true.
                        it.isCheck = true
                        this@InterestSectionAdapter.onCheckChanged(it, true)
                    }
                    binding.root.setThrottledClickListener(IgnoreViewAction)
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType 0 inflates the layout with a header text for the first section. Any other value
        // inflates the plain list layout.
        return if (viewType == 0) {
            val binding = RecyclerTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            TopCategoryHolder(binding)
        } else {
            val binding = RecyclerLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            CategoryListHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only two view types exist, and they match the two holder classes in onCreateViewHolder.
        return if (position == 0) 0 else 1
    }

    inner class TopCategoryHolder(
        val binding: RecyclerTextBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class CategoryListHolder(
        val binding: RecyclerLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root)

    class TopCategoryOrderComparator : Comparator<NewsTopCategory> {
        override fun compare(o1: NewsTopCategory, o2: NewsTopCategory): Int {
            // Arguments are swapped for descending order: orderNum 5 sorts before 2. Equal orders
            // fall back to the id, so the TreeMap keeps both sections.
            return compareValues(o2.orderNum, o1.orderNum).takeIf { it != 0 } ?: compareValues(o1.categoryTopId, o2.categoryTopId)
        }
    }
}
