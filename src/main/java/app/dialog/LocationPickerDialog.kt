/*
 * Shows two candidate cities and reports the user's pick through onChooseListener. setupViews
 * reads city1 and city2 to fill the title and subtitle, so setCities must run before it.
 * observeData wires three clickable views. Each city row logs an analytics event and passes its
 * own city on, and the close card also delivers the second city. Every click ends with
 * dismissSafely.
 */
package app.dialog

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.main.BaseDialogFragment
import app.news.util.Analytics
import app.news.util.setThrottledClickListener
import com.google.android.material.card.MaterialCardView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.City
import ui.binding.ShareCardBinding

class LocationPickerDialog : BaseDialogFragment<ShareCardBinding>() {

    /**
     * Shown in the title text and logged as "Client" when its row is picked.
     */
    var city1: City? = null
    /**
     * Shown in the subtitle text; both its row and the close card pick it, logged as "Server".
     */
    var city2: City? = null
    /**
     * Receives the chosen city; being lateinit, a click that reaches it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onChooseListener: ((City) -> Unit)

    override fun setupViews() {
        city1?.let {
            // For example, cityName "Austin" and stateName "Texas" give "Austin, Texas"; a null
            // city leaves the text as inflated.
            binding?.titleText?.text = "${it.cityName}, ${it.stateName}"
        }
        city2?.let {
            binding?.subtitleText?.text = "${it.cityName}, ${it.stateName}"
        }

        setDismissible(false)
    }

    override fun observeData() {
        binding?.let {
            it.actionClose.setThrottledClickListener {
                Analytics.logEvent("Sum_Location_Number", "Style", "Server")
                // Closing delivers city2 if it is set. The event is logged even when city2 is
                // null.
                city2?.let { city -> onChooseListener(city) }
                dismissSafely()
            }

            it.itemCity1.setThrottledClickListener {
                // The dialog is dismissed even when city1 is null; in that case nothing is logged
                // or reported.
                city1?.let { city ->
                    Analytics.logEvent("Sum_Location_Number", "Style", "Client")
                    onChooseListener(city)
                }
                dismissSafely()
            }

            it.itemCity2.setThrottledClickListener {
                city2?.let { city ->
                    Analytics.logEvent("Sum_Location_Number", "Style", "Server")
                    onChooseListener(city)
                }
                dismissSafely()
            }
        }
    }

    override fun createBinding(): ShareCardBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.share_card, null, false)
        // the id of the first missing view is reported in the exception
        var id = R.id.action_close
        val actionClose = ViewBindings.findChildViewById<MaterialCardView>(view, id)
        if (actionClose != null) {
            id = R.id.card_title
            val titleText = ViewBindings.findChildViewById<TextView>(view, id)
            if (titleText != null) {
                id = R.id.card_subtitle
                val subtitleText = ViewBindings.findChildViewById<TextView>(view, id)
                if (subtitleText != null) {
                    id = R.id.icon_city1
                    // icon_city1, icon_city2 and top must exist but are not stored in the binding.
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                        id = R.id.icon_city2
                        if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                            id = R.id.item_city1
                            val itemCity1 = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                            if (itemCity1 != null) {
                                id = R.id.item_city2
                                val itemCity2 = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                                if (itemCity2 != null) {
                                    id = com.telrenia.android.localnews.R.id.top
                                    if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                        return ShareCardBinding(
                                            view as ConstraintLayout,
                                            actionClose,
                                            titleText,
                                            subtitleText,
                                            itemCity1,
                                            itemCity2
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Assigns both cities at once and returns this so the call can be chained.
     */
    fun setCities(city1: City, city2: City): LocationPickerDialog {
        this.city1 = city1
        this.city2 = city2
        return this
    }
}
