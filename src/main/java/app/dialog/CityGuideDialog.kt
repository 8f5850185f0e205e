/*
 * Builds and shows a one-time guide dialog that displays the detected city and the selected
 * country and closes through its OK button. createBinding inflates the layout and checks each
 * required view before handing the binding to the base dialog. showDialog stamps the start time
 * and stores a shown flag. observeData fills the texts and wires the button, which finishes the
 * dialog only after delayMillis and then calls onFinished.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.functions.ResultFunction
import app.location2.CityLocator
import app.location3.LocationHelper
import app.main.BaseDialogFragment
import app.news.util.setThrottledClickListener
import com.telrenia.android.localnews.R
import com.tencent.mmkv.MMKV
import ui.binding.CityGuideBinding

class CityGuideDialog : BaseDialogFragment<CityGuideBinding>() {

    /**
     * Callback run after the OK button dismisses the dialog; being lateinit, a tap that reaches it
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onFinished: ResultFunction<Unit>
    /**
     * Wall-clock milliseconds set by showDialog; while it is still 0, any tap passes the delay
     * check.
     */
    var startTime = 0L

    /**
     * Minimum milliseconds between showing and a tap that closes the dialog.
     */
    var delayMillis = 2000L

    override fun setupViews() {

    }

    override fun createBinding(): CityGuideBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.city_guide, null, false)
        // the id of the first missing view is reported in the exception
        var id = R.id.btn_ok
        // Only this and the later stored views go into the binding; content, action_icon,
        // icon_location and layout must exist but are not kept.
        val btnOk = ViewBindings.findChildViewById<TextView>(view, id)
        if (btnOk != null) {
            id = com.telrenia.android.localnews.R.id.content
            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                id = R.id.action_icon
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                    id = R.id.icon_location
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                        id = com.telrenia.android.localnews.R.id.layout
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                            id = R.id.title_secondary
                            val cityText = ViewBindings.findChildViewById<TextView>(view, id)
                            if (cityText != null) {
                                id = R.id.location_text
                                val locationText = ViewBindings.findChildViewById<TextView>(view, id)
                                if (locationText != null) {
                                    id = R.id.view_line
                                    val decorView1 = ViewBindings.findChildViewById<View>(view, id)
                                    if (decorView1 != null) {
                                        id = R.id.weather_view
                                        val decorView2 = ViewBindings.findChildViewById<View>(view, id)
                                        if (decorView2 != null) {
                                            // The inflated root itself must be a ConstraintLayout,
                                            // or this cast throws ClassCastException.
                                            return CityGuideBinding(
                                                view as ConstraintLayout,
                                                btnOk,
                                                cityText,
                                                locationText,
                                                decorView1,
                                                decorView2
                                            )
                                        }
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

    override fun showDialog(manager: FragmentManager) {
        // Taken before super.showDialog so the delay is measured from the moment of showing.
        startTime = System.currentTimeMillis()
        // A failure writing the shown flag is only printed, so the dialog is still shown.
        try {
            MMKV.defaultMMKV().encode("guide_city_choose_show", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.showDialog(manager)
    }

    override fun observeData() {

        // When binding is null, nothing is filled or wired.
        binding?.let {
            it.locationText.text = CityLocator.cityName
            it.cityText.text = LocationHelper.getSelectedCountryName(requireContext())
            it.btnOk.setThrottledClickListener {
                dismissSafely()
                onFinished.invoke()
            }
            // second listener on the same button: only closes once delayMillis have passed since showing
            it.btnOk.setThrottledClickListener {
                val currentTime = System.currentTimeMillis()
                // For example, with startTime 10000 and delayMillis 2000, a tap at 11500 gives
                // 1500 and is ignored, while a tap at 12000 gives 2000 and closes the dialog.
                if (currentTime - startTime >= delayMillis) {
                    dismissSafely()
                    onFinished.invoke()
                }
            }
        }
    }
}
