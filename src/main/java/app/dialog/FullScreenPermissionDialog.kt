package app.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import app.main.BaseDialogFragment
import app.news.util.Analytics
import app.news.util.DateHelper
import app.news.util.setThrottledClickListener
import com.telrenia.android.localnews.R
import com.tencent.mmkv.MMKV
import ui.binding.CardLabelBinding

/**
 * The full-screen form of the notification permission guide (NotificationPermissionDialog is the
 * bottom one), offered at most once a day by MainActivity, NewsBaseActivity and the new user's
 * guide. Back does not close it. Coming back from the system settings, NotificationSettingsResultCallback re-reads the
 * permission, sets up channels and the notification service when it was granted, and dismisses
 * the dialog.
 */
class FullScreenPermissionDialog : BaseDialogFragment<CardLabelBinding>() {
    companion object {
        const val requestCode: Int = 0
        const val DIALOG_TYPE: Int = 0
    }

    /** Set when shown from the new user's guide */
    var isNewUser = false

    /** The place reported with the permission events */
    val location: String
        get() = if (isNewUser) "Guide" else "FullScreen"

    // Registered while the fragment is built, as registerForActivityResult requires.
    private val settingsLauncher: ActivityResultLauncher<Intent>? = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { NotificationSettingsResultCallback(this).onActivityResult(it) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener(BackKeyExitListener.INSTANCE)
        }
    }

    override fun createBinding(): CardLabelBinding {
        return CardLabelBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupViews() {
        binding?.let {
            it.labelText.text = getString(R.string.notification_permission_tip)
        }
        setDismissible(false)
    }

    override fun observeData() {
        binding?.let { binding ->
            binding.actionOpen.setThrottledClickListener {
                Analytics.logEvent(eventName = "AllowNotice_Permission_Click", "location", location)
                kotlin.runCatching {
                    settingsLauncher?.let { launcher ->
                        val context = requireContext()
                        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Intent().apply {
                                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                            }
                        } else {
                            Intent().apply {
                                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                putExtra("app_package", context.packageName)
                                putExtra("app_uid", context.applicationInfo.uid)
                            }
                        }
                        launcher.launch(intent)
                    }
                }.onFailure { it.printStackTrace() }
            }
            binding.actionClose.setThrottledClickListener {
                dismissDialog()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Stores today's date under the full-screen guide key, which the callers compare before
     * offering it again, and logs the show.
     */
    override fun showDialog(manager: FragmentManager) {
        try {
            MMKV.defaultMMKV().encode(
                "full_srreen_permission_guide_notice_show",
                DateHelper.formatDate(System.currentTimeMillis())
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Analytics.logEvent(eventName = "AllowNotice_Permission_Show", "location", location)
        super.showDialog(manager)
    }
}
