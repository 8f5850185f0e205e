/*
 * Shows a paged list of cities in a RecyclerView, optionally headed by a row for the currently
 * located city and selected country, and reports taps on city rows to a CitySelectListener.
 * getItemViewType returns a layout resource id, and onCreateViewHolder uses that id to choose
 * between the header binding and the city-row binding. In bind, each city's label is built once
 * into a SpannableString with keyword matches tinted in highlightColor and kept on the City in
 * displayCache. DIFF_CALLBACK compares cities by equality, and by display name plus displayCache,
 * when paged data changes.
 */
package app.newsfeed2

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.location2.CityLocator
import app.location3.LocationHelper
import app.news.util.isRapidRepeat
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.City
import androidx.paging.PagingDataAdapter
import ui.binding.InfoRowBinding
import ui.binding.MessageBinding

/**
 * The three flags are fixed for the adapter's life: hasLocationHeader turns on keyword
 * highlighting and removes the header row, and hideLocation hides the header's contents when a
 * header is shown.
 */
class CityAdapter(
        val hasLocationHeader: Boolean, val onSelectListener: CitySelectListener, val hideLocation: Boolean
) : PagingDataAdapter<City, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Matched case-insensitively against display names; null or empty means no highlighting.
     */
    var keyword: String? = null

    /**
     * ARGB int given to every ForegroundColorSpan created for a match.
     */
    @ColorInt
    var highlightColor = -1304039

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // PagingDataAdapter yields null for placeholder positions, so city may be null and the row
        // then shows an empty label.
        val city = getItem(position)
        if (holder is LocationHeaderViewHolder) {
            holder.bind(city)
        } else if (holder is CityItemViewHolder) {
            holder.city = city
            val displayName: CharSequence = if (city != null) {
                var text: CharSequence?
                if (hasLocationHeader) {
                    // The highlighted label is built only while displayCache is null, so a later
                    // change to keyword or highlightColor reaches an item only after its
                    // displayCache is set back to null.
                    text = city.displayCache
                    if (text == null) {
                        val spannable = SpannableString(city.getDisplayName())
                        text = spannable
                        val color = highlightColor
                        val key = keyword
                        // Highlights every keyword match; adjacent matches share one span
                        if (!key.isNullOrEmpty() && !TextUtils.isEmpty(spannable)) {
                            val length = key.length
                            // Both the name and the key are lowercased, and matching indexes into
                            // lowerName, which must line up with the original spannable's
                            // positions.
                            val lowerName = spannable.toString().lowercase()
                            var start = lowerName.indexOf(key.lowercase())
                            var span: ForegroundColorSpan? = null
                            var lastEnd = -1
                            var lastStart = -1
                            var end = start + length
                            // Trace for name "Newport New" and key "new": a span is set on 0..3,
                            // the next search from 3 finds 8, and a new span is set on 8..11. The
                            // next search then returns -1, which ends the loop. The end check
                            // keeps setSpan from going past the text.
                            while (start != -1 && end <= spannable.length) {
                                // A match that starts exactly where the last one ended reuses the
                                // previous span from lastStart. Setting the same span again moves
                                // it, so for name "aaaa" and key "aa" the span grows from 0..2 to
                                // 0..4.
                                if (lastEnd != start) {
                                    span = ForegroundColorSpan(color)
                                } else {
                                    if (span == null) {
                                        span = ForegroundColorSpan(color)
                                    }
                                    start = lastStart
                                }
                                spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                val next = lowerName.indexOf(key.lowercase(), end)
                                lastStart = start
                                start = next
                                lastEnd = end
                                end = next + length
                            }
                        }
                        city.displayCache = text
                    }
                } else {
                    text = city.getDisplayName()
                }
                text ?: ""
            } else ""
            holder.binding.messageText.text = displayName
            // The holder is its own click listener, and it reads the city assigned above, so a
            // recycled row always reports its current item.
            holder.binding.root.setOnClickListener(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is a layout id from getItemViewType. missingId follows the first required child
        // not found, so the exception names that view; image_city and icon_location are only
        // checked for presence.
        if (viewType == R.layout.info_row) {
            val view = inflater.inflate(R.layout.info_row, parent, false)
            var missingId = R.id.image_city
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image_city) != null) {
                missingId = R.id.end_icon
                val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.end_icon)
                if (iconView != null) {
                    missingId = R.id.icon_location
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon_location) != null) {
                        missingId = R.id.location_ll
                        val locationLl = ViewBindings.findChildViewById<LinearLayout>(view, R.id.location_ll)
                        if (locationLl != null) {
                            missingId = R.id.title_primary
                            val primaryText = ViewBindings.findChildViewById<TextView>(view, R.id.title_primary)
                            if (primaryText != null) {
                                missingId = R.id.location_text
                                val secondaryText = ViewBindings.findChildViewById<TextView>(view, R.id.location_text)
                                if (secondaryText != null) {
                                    return LocationHeaderViewHolder(
                                        InfoRowBinding(view as LinearLayout, iconView, locationLl, primaryText, secondaryText)
                                    )
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        val view = inflater.inflate(R.layout.message, parent, false)
        var missingId = R.id.icon
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon) != null) {
            missingId = R.id.name
            val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.name)
            if (messageText != null) {
                return CityItemViewHolder(MessageBinding(view as ConstraintLayout, messageText))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * A non-empty payload refreshes only the header, and city rows keep their current content; an
     * empty payload does a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val city = getItem(position)
            when {
                holder is LocationHeaderViewHolder -> {
                    holder.bind(city)
                }
                else -> {
                }
            }
        } else onBindViewHolder(holder, position)
    }

    override fun getItemViewType(position: Int): Int {
        // The info_row header exists only at position 0, and only when hasLocationHeader is false;
        // every other position is a city row.
        return if (hasLocationHeader || position != 0) R.layout.message else R.layout.info_row
    }

    inner class LocationHeaderViewHolder(val binding: InfoRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(city: City?) {
            // Because hideLocation never changes, a recycled header that was hidden never has to
            // be made visible again. The city argument is not used.
            if (hideLocation) {
                binding.infoContainer.visibility = View.GONE
            } else {
                binding.iconView.setImageResource(LocationHelper.getCountryFlagResId(LocationHelper.getSelectedCountry()))
                binding.secondaryText.text = CityLocator.cityName
                binding.primaryText.text = LocationHelper.getSelectedCountryName(binding.root.context)
                binding.infoContainer.setOnClickListener(ActionClickListener(this@CityAdapter, 0))
            }
        }
    }

    inner class CityItemViewHolder(val binding: MessageBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        var city: City? = null

        override fun onClick(v: View) {
            // A tap that isRapidRepeat() flags is dropped, so a quick double tap selects only
            // once.
            if (isRapidRepeat()) return
            onSelectListener.onCitySelected(true, city)
        }
    }

    interface CitySelectListener {
        fun onCitySelected(fromLocation: Boolean, city: City?)
    }

    companion object {
        val CHANGE_PAYLOAD = Any()
        val DIFF_CALLBACK: DiffUtil.ItemCallback<City> = object : DiffUtil.ItemCallback<City>() {
            override fun areItemsTheSame(oldItem: City, newItem: City): Boolean {
                // Identity is plain equality on City.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: City, newItem: City): Boolean {
                // Rows differ in content when either the display name or the cached highlighted
                // label differs.
                return oldItem.getDisplayName() == newItem.getDisplayName() && oldItem.displayCache == newItem.displayCache
            }

            override fun getChangePayload(oldItem: City, newItem: City): Any? {
                // Gives CHANGE_PAYLOAD for unequal items and null otherwise, and null leads to a
                // full bind.
                return if (oldItem != newItem) CHANGE_PAYLOAD else null
            }
        }
    }
}
