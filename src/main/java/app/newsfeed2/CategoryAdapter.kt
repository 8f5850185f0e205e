/*
 * Shows a list of news categories as tappable rows, each with a title and an icon that reflect
 * whether the category is checked. Data comes in through the constructor and is never replaced, so
 * the row count is always the size of that list. Binding picks one of two colour and icon sets
 * from isCheck. Taps go back to the caller through onCategoryClick with the bound category, and
 * the caller decides what a tap changes.
 */
package app.newsfeed2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.NewsCategory
import ui.binding.IconTextBinding
import app.news.util.setThrottledClickListener

class CategoryAdapter(
    val categories: List<NewsCategory>,
    val context: Context,
    val onCategoryClick: (NewsCategory) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = categories[position]
        // The cast holds because onCreateViewHolder only ever creates CategoryViewHolder.
        val holder = holder as CategoryViewHolder
        holder.binding.run {
            title.text = category.name
            // Every property the two branches touch is set in both, so a recycled row never keeps
            // the other state's colours or icon.
            if (category.isCheck) {
                container.setBackgroundColor(ContextCompat.getColor(context, R.color.color_232323))
                title.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                icon.setImageResource(R.drawable.ic_button_checked)
                icon.setColorFilter(ContextCompat.getColor(context, R.color.color_FFFFFF))
            } else {
                container.setBackgroundColor(ContextCompat.getColor(context, R.color.color_F3F3F3))
                title.setTextColor(ContextCompat.getColor(context, R.color.color_282828))
                icon.setImageResource(R.drawable.ic_button_check)
                icon.setColorFilter(ContextCompat.getColor(context, R.color.color_232323))
            }
            // The listener is set again on every bind, so the lambda captures the category at this
            // position rather than the one a recycled row held before.
            root.setThrottledClickListener {
                this@CategoryAdapter.onCategoryClick.invoke(category)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryViewHolder(
            IconTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    inner class CategoryViewHolder(val binding: IconTextBinding) : RecyclerView.ViewHolder(binding.root)
}
