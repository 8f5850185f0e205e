/*
 * Shows CountryBean items as image cards and tracks one selected country by its iso.
 * updateCountries replaces the data and must run before anything is shown. During binding, each
 * item is checked against selectedIso: a match shows the start icon, records selectedPosition and
 * invokes listener with the card and the bean. Clicking a different card changes selectedIso and
 * notifies the old and new positions with a payload, so bind() redraws the start icon on both.
 */
package app.country

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.news.util.setThrottledClickListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.CountryBean
import ui.binding.CardImageBinding

class CountryAdapter(val listener: (View, Any) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val countries = arrayListOf<CountryBean>()
    /**
     * This is the iso of the chosen country, and bind() compares every item against it.
     */
    private var selectedIso = ""
    /**
     * Set in updateCountries(), and in bind() when the item whose iso equals selectedIso is bound.
     */
    private var selectedPosition = 0

    @SuppressLint("NotifyDataSetChanged")
    fun updateCountries(list: List<CountryBean>, selected: String) {
        countries.clear()
        countries.addAll(list)
        this.selectedIso = selected
        // indexOfFirst gives -1 when no item matches, which becomes 0. Example: with selected ""
        // and no empty iso, selectedPosition is 0 but no card shows the icon.
        selectedPosition = countries.indexOfFirst { it.iso == selected }.coerceAtLeast(0)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.card_image, parent, false)
        // Id of the first required child view that is missing, for the error message.
        var missingId = R.id.start_icon
        val leftIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.start_icon)
        if (leftIcon != null) {
            missingId = R.id.end_icon
            val rightIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.end_icon)
            if (rightIcon != null) {
                missingId = R.id.title_secondary
                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.title_secondary)
                if (titleText != null) {
                    return CountryViewHolder(
                        CardImageBinding(view as CardView, leftIcon, rightIcon, titleText)
                    )
                }
            }
        }
        // The error names the first missing view in the order start_icon, end_icon,
        // title_secondary.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CountryViewHolder) {
            val data = countries[position]
            holder.binding.titleText.text = data.name
            holder.binding.rightIcon.setImageResource(data.resId)

            // Sets the start icon's visibility; for the selected item it also fires listener and
            // updates selectedPosition.
            holder.bind(position)

            holder.binding.rootView.setThrottledClickListener {
                // position is captured when the click listener is set, and clicking the already
                // selected card does nothing.
                if (position != selectedPosition) {
                    selectedIso = data.iso
                    // Both notifications rebind through the payload overload: the old item now
                    // fails the iso check and hides its icon, while the new one shows it and
                    // becomes selectedPosition.
                    notifyItemChanged(selectedPosition, "uncheck")
                    notifyItemChanged(position, "uncheck")
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base implementation calls the two-argument onBindViewHolder, which sets text, image
        // and click listener and calls bind; bind then runs again below.
        super.onBindViewHolder(holder, position, payloads)
        if (holder is CountryViewHolder) {
            holder.bind(position)
        }
    }

    override fun getItemCount(): Int {
        return countries.size
    }

    inner class CountryViewHolder(val binding: CardImageBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        fun bind(position: Int) {
            val data = countries[position]
            if (data.iso == selectedIso) {
                // listener fires every time the selected item is bound, not only when a click
                // happens.
                listener.invoke(binding.rootView, data)
                binding.leftIcon.visibility = View.VISIBLE
                selectedPosition = position
            } else {
                binding.leftIcon.visibility = View.GONE
            }
        }

    }
}
