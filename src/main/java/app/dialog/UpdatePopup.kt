package app.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.analytics2.AnalyticsManager
import app.kotlin.internal.AppUtils
import app.main.BaseDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import app.news.util.Analytics
import app.news.util.StoreHelper
import app.news.util.setThrottledClickListener
import app.share.ShareHelper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.UpdateVersion
import com.tencent.mmkv.MMKV
import ui.binding.UpdatePopupBinding

/**
 * Dialog offering an app update; the UpdateVersion travels in the arguments under "version_info",
 * so build it with newInstance.
 */
class UpdatePopup: BaseDialogFragment<UpdatePopupBinding>() {

    companion object {
        fun newInstance(version: UpdateVersion): UpdatePopup {
            val dialog = UpdatePopup()
            val args = Bundle()
            args.putParcelable("version_info", version)
            dialog.arguments = args
            return dialog
        }
    }

    var updateVersion: UpdateVersion? = null

    /**
     * The id variable always holds the last looked-up view, so a missing view is named in the
     * exception. Some views are only checked for presence and are not passed to the binding. The
     * root must be a ConstraintLayout or the cast throws.
     */
    override fun createBinding(): UpdatePopupBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.update_popup, null, false)
        // the id of the first missing view is reported in the exception
        var id = R.id.action_next_time
        val actionNextTime = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (actionNextTime != null) {
            id = R.id.action_update
            val actionUpdate = ViewBindings.findChildViewById<TextView>(view, id)
            if (actionUpdate != null) {
                id = R.id.banner_image
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                    id = R.id.new_version_label
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        id = R.id.update_content
                        val contentText = ViewBindings.findChildViewById<TextView>(view, id)
                        if (contentText != null) {
                            id = R.id.version_text
                            val versionText = ViewBindings.findChildViewById<TextView>(view, id)
                            if (versionText != null) {
                                return UpdatePopupBinding(
                                    view as ConstraintLayout,
                                    actionNextTime,
                                    actionUpdate,
                                    contentText,
                                    versionText
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogTheme(2131951938)
    }

    override fun setupViews() {
        // Missing arguments or a missing parcel leave updateVersion null. observeData then also
        // returns early, so neither button gets a listener.
        val arg = arguments ?: return

        updateVersion = arg.getParcelable("version_info")
        val version = updateVersion ?: return

        version.let {
            Analytics.logEvent(
                "Sum_UpdatePopup_Show", "Style",
                it.getEventStyle(), "Type", it.getEventType()
            )
        }

        binding?.run {
            contentText.text = version.content
            contentText.movementMethod = ScrollingMovementMethod.getInstance()
            versionText.text = version.version

            // A forced update hides "not now" and blocks dismissing, which leaves the update
            // button as the only action.
            if (version.isFullForce()) {
                setDismissible(false)
                actionNextTime.isVisible = false
            } else {
                setDismissible(true)
                actionNextTime.isVisible = true
            }
        }
    }

    override fun observeData() {
        val version = updateVersion ?: return
        binding?.run {

            // Dismisses in every case; a version is only recorded as skipped when it is non-empty
            // and notForce().
            actionNextTime.setThrottledClickListener {
                if (!TextUtils.isEmpty("Sum_UpdatePopup_NotNow_Click")) {
                    AnalyticsManager.instance.submitRawEvent("Sum_UpdatePopup_NotNow_Click", null)
                    NewsApplication.getInstance()
                    if (!TextUtils.isEmpty("Sum_UpdatePopup_NotNow_Click")) {
                        FirebaseAnalytics.getInstance(NewsApplication.getAppContext()).logEvent("Sum_UpdatePopup_NotNow_Click", null)
                    }
                }
                // load the versions the user already skipped
                val versionArray = ArrayList<String?>()
                try {
                    // The count of stored entries is read from "ignore_version_array_index". If
                    // reading fails the count is 0, so nothing is loaded.
                    val ignoreArrayIndex: Int = try {
                        MMKV.defaultMMKV().decodeInt("ignore_version_array_index")
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        0
                    }
                    // For a count of 3 this reads "ignore_version0" to "ignore_version2". Empty or
                    // missing entries are skipped, and each stored entry is parsed by gson as a
                    // JSON string.
                    for (i in 0 until ignoreArrayIndex) {
                        val versionIndex =
                            "ignore_version$i"
                        var versionItem = ""
                        try {
                            val storedItem: String? = MMKV.defaultMMKV().decodeString(versionIndex)
                            if (storedItem != null) {
                                versionItem = storedItem
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        if (!TextUtils.isEmpty(versionItem)) {
                            val gson = ShareHelper.getGson()
                            versionArray.add(
                                gson.fromJson<String>(
                                    versionItem, StringTypeToken().type
                                )
                            )
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                val currentVersionArray = versionArray.toMutableList()

                // a skipped optional version is remembered so it is not offered again
                if (!TextUtils.isEmpty(version.version) &&
                    version.notForce()
                ) {
                    // The contains check stops duplicates, and the list is only written when a new
                    // version is added.
                    if (!currentVersionArray.contains(version.version)) {
                        currentVersionArray.add(version.version)
                        AppUtils.putList(
                            "ignore_version", currentVersionArray
                        )
                    }
                    // Cancelling is wrapped so a failure here cannot stop the dialog from
                    // dismissing.
                    try {
                        val cancel =
                            NotificationManagerCompat.from(NewsApplication.getInstance())
                        cancel.cancel(10000)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

                dismissSafely()
            }

            // A non-empty directUrl takes precedence, then downloadUrl. With both empty, the store
            // page for this app's own package is opened.
            actionUpdate.setThrottledClickListener {
                Analytics.logEvent(
                    "Sum_UpdatePopup_Click", "Style",
                    version.getEventStyle(), "Type", version.getEventType()
                )
                if (version.directUrl.isNotEmpty()) {
                    // Nothing launches when the activity is gone or finishing.
                    activity?.let { activity ->
                        if (!activity.isFinishing) {
                            val context = requireContext()
                            // A failing launch, for example when nothing handles the URI, is
                            // caught and the dialog stays open.
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(version.directUrl))
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                context.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } else {
                    if (version.downloadUrl.isNotEmpty()) {
                        activity?.let { activity ->
                            if (!activity.isFinishing) {
                                // the value after "=" in the download URL is taken as the store app id
                                val split = version.downloadUrl.split("=")
                                if (split.size > 1) {
                                    val appId = split[1].trim()
                                    if (appId.isNotEmpty()) {
                                        StoreHelper.openAppStore(
                                            requireContext(),
                                            appId
                                        )
                                    } else {
                                        val context = requireContext()
                                        try {
                                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(version.downloadUrl))
                                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                            context.startActivity(intent)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                } else {
                                    val context = requireContext()
                                    try {
                                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(version.downloadUrl))
                                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        context.startActivity(intent)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    } else {
                        StoreHelper.openAppStore(
                            requireContext(),
                            requireContext().packageName
                        )
                    }
                }
            }
        }
    }
}
