/*
 * Prompts the user to open the app's system notification settings. Before displaying, showDialog
 * passes the formatted current date and a key to the default MMKV instance's q and logs a show
 * event. onCreate applies a dialog theme, and onCreateDialog attaches
 * BackKeyCancelListener.INSTANCE as the key listener. setupViews sets the tip text and registers a
 * StartActivityForResult launcher whose result is ignored. The open button logs a click event and
 * launches the settings intent through that launcher, while the close button only dismisses the
 * dialog.
 */
package app.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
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

class NotificationPermissionDialog : BaseDialogFragment<CardLabelBinding>() {
    companion object {
        const val initialValue: Int = 0
    }

    /**
     * Stays null until setupViews registers it; while null, the open button does nothing beyond
     * logging.
     */
    private var settingsLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener(BackKeyCancelListener.INSTANCE)
        }
    }

    override fun createBinding(): CardLabelBinding {
        return CardLabelBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupViews() {
        val text = getString(R.string.notification_permission_tip)
        binding?.let {
            it.labelText.text = text
        }

        // The callback is empty, so returning from the settings screen triggers nothing here.
        settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        }
    }

    override fun observeData() {
        binding?.let { binding->
            binding.actionOpen.setThrottledClickListener {
                Analytics.logEvent(eventName = "AllowNotice_Permission_Click", "location", "Bottom")
                // Any exception from building or launching the intent, such as requireContext on a
                // detached fragment, is printed rather than thrown.
                kotlin.runCatching {
                    // The lambda parameter named appCompatActivity is the launcher itself.
                    settingsLauncher?.let { appCompatActivity->
                        val context = requireContext()
                        // On API 26 and up, the package name goes under
                        // android.provider.extra.APP_PACKAGE; older versions get the package name
                        // and uid under app_package and app_uid.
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
                        appCompatActivity.launch(intent)
                    }
                }.onFailure { it.printStackTrace() }
            }
            binding.actionClose.setThrottledClickListener {
                dismiss()
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogTheme(2131951938)
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        val pref = DateHelper.formatDate(System.currentTimeMillis())
        // A failure here is printed and does not stop the event log or the dialog from showing.
        try {
            MMKV.defaultMMKV().q("bottom_permission_guide_notice_show", pref)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Analytics.logEvent(eventName = "AllowNotice_Permission_Show", "location", "Bottom")
        super.showDialog(fragmentManager)
    }
}
