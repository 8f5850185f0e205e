/*
 * Shows a screen of permission switches for notifications, location and auto start, and sends the
 * user to the matching system or guide screen when a switch is turned. init registers the
 * activity-result launchers, afterViewBound ties each row's switch to one of them, and the update
 * methods redraw the rows from the current state. The rows are re-read on every onResume and from
 * the launcher callbacks, because the user changes these settings in other screens. The auto-start
 * action picks its target by device brand and writes that brand to PermissionUtils.romMarker,
 * which the analytics events then read.
 */
package com.telrenia.android.localnews.ui.settings

import app.news.util.Analytics
import app.news.util.launchAutoStartGuide
import app.news.util.launchAutoStartGuideDelayed
import app.news.util.PermissionUtils
import app.news.util.setThrottledClickListener
import android.Manifest
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import ui.base.NewsBaseActivity
import ui.binding.PermissionMenuBinding
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AllPermissionOpenEvent
import com.telrenia.android.localnews.ui.settings.guide.autostart.HWAutoStartGuideActivity
import com.telrenia.android.localnews.ui.settings.guide.autostart.OppoAutoStartGuideActivity
import com.tencent.mmkv.MMKV
import app.util.DeviceUtils
import app.dialog.LottieTextDialog
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import com.telrenia.android.localnews.core.eventbus.EventBus
import app.lambda.PermissionResultListener
import kotlinx.coroutines.launch
import app.location2.CityLocationListener
import app.location2.CityLocator
import app.location.PermissionSwitchListener

class PermissionManagerActivity : NewsBaseActivity<PermissionMenuBinding>() {

    /**
     * These launchers stay null until init runs, and the launch sites guard them with ?. or a null
     * check, so a tap before init launches nothing.
     */
    private var autoStartLauncher: ActivityResultLauncher<Intent>? = null
    private var notificationSettingsLauncher: ActivityResultLauncher<Intent>? = null
    private var locationPermissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * Public field whose result redraws the location and auto-start rows.
     */
    @JvmField
    var settingsLauncher: ActivityResultLauncher<Intent>? = null

    companion object {}

    override fun shouldShowBackButton(): Boolean {
        return false
    }

    /**
     * Runs after the location request is granted. AllPermissionOpenEvent is posted only when
     * coarse location and auto start are both held, so granting location alone on a device without
     * auto start posts nothing. The analytics event needs only location.
     */
    fun onLocationPermissionGranted() {
        if (PermissionUtils.hasCoarseLocationPermission(this)) {
            if (PermissionUtils.hasAutoStartPermission(this)) {
                val event = AllPermissionOpenEvent()
                // If no bus is held, the post is skipped.
                val eventDispatcher = EventBusHolder.get() as EventBus?
                eventDispatcher?.post(AllPermissionOpenEvent::class.java.name, event)
            }
            // analytics
            Analytics.logEvent(
                "Location_Permission_Opened",
                "location",
                "PermissionManage",
            )
        }
        // Position updates start only when the user has not picked a city by hand, whatever the
        // permission state.
        if (!CityLocator.isUseManual) {
            CityLocator().startPositionUpdates(this, false, CityLocationListener())
        }
        updateLocationItem()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.anim_slide_out_right)
    }

    /**
     * registerForActivityResult must be called before the activity is started, so every launcher
     * is created here and only launched later from the click handlers.
     */
    override fun init() {
        applyStatusBarColor(this, ContextCompat.getColor(this, R.color.white))

        notificationSettingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                updateNotificationItem()
            }

        // The auto-start result is ignored, and onResume redraws that row when the user comes
        // back.
        autoStartLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            }

        // The callback gets true only if ACCESS_COARSE_LOCATION was granted. The row is redrawn
        // either way, and twice on a grant, since onLocationPermissionGranted redraws it too.
        locationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                if (it) onLocationPermissionGranted()
                updateLocationItem()
            }

        settingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                updateLocationItem()
                updateAutoStartItem()
            }
    }

    /**
     * Permissions may change while the user is in system screens, so each row is read again on
     * every return.
     */
    override fun onResume() {
        super.onResume()
        updateNotificationItem()
        updateLocationItem()
        updateAutoStartItem()
    }

    fun updateNotificationItem() {
        // notification
        val isNotificationEnabled = PermissionUtils.isNotificationEnabled(this@PermissionManagerActivity)
        binding.menuItemFour.setChecked(isNotificationEnabled)
    }

    /**
     * Hides the location row whatever the permission state. onResume and every location callback
     * call this.
     */
    fun updateLocationItem() {
        binding.menuItemThree.visibility = View.GONE
    }

    /**
     * The auto-start row appears only when f0_2.y is true or the device is Vivo, Oppo or Honor.
     * Its checked state is the result of MMKV's b for key auto_start_switch, and it stays false if
     * that call throws.
     */
    fun updateAutoStartItem() {
        // auto_start
        var isAutoStartChecked = false
        if (f0_2.y(this@PermissionManagerActivity) || DeviceUtils.isVivo() || DeviceUtils.isOppo()
            || DeviceUtils.isHonor()
        ) {
            binding.menuItemOne.visibility = View.VISIBLE
            try {
                isAutoStartChecked = MMKV.defaultMMKV().b("auto_start_switch", false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.menuItemOne.setChecked(isAutoStartChecked)
        } else {
            binding.menuItemOne.visibility = View.GONE
        }
    }

    override fun createBinding(root: ViewGroup?) = PermissionMenuBinding.inflate(layoutInflater, root, false)

    /**
     * The fragment result listener receives results posted under permission_user_check_request_key
     * for as long as this activity is alive.
     */
    override fun afterViewBound() {
        supportFragmentManager.setFragmentResultListener(
            "permission_user_check_request_key",
            this,
            PermissionResultListener(this)
        )

        // notification
        binding.menuItemFour.setOnActionListener { _, isChecked ->
            if (isChecked) {
                Analytics.logEvent("AllowNotice_Permission_Click", "location", "PermissionManage")
                // The settings screen opens only when the switch is turned on, and turning it off
                // does nothing here. The row is redrawn when the launcher returns.
                notificationSettingsLauncher?.let { launcher ->
                    val intent = Intent()
                    // Both branches use the same action. From Android O the package goes in the
                    // standard EXTRA_APP_PACKAGE extra, while older versions read app_package and
                    // app_uid.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                    } else {
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("app_package", packageName)
                        intent.putExtra("app_uid", applicationInfo.uid)
                    }
                    launcher.launch(intent)
                }
            }
        }

        // location
        binding.menuItemThree.setOnActionListener { _, isChecked ->
            if (isChecked) {
                Analytics.logEvent("Location_Permission_Click", "location", "PermissionManage")
                locationPermissionLauncher?.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
        }

        // auto_start
        binding.menuItemOne.setOnActionListener { _, _ ->
            val launcher = autoStartLauncher
            // isChecked is ignored, so any toggle starts this flow. The branches are tried in
            // order, so a device for which f0_2.y is true never reaches the brand checks. A device
            // that matches none keeps whatever romMarker value it last had.
            if (f0_2.y(this@PermissionManagerActivity)) {
                // If the getMiuiAutoStartIntent launch throws, app details opens instead, and the
                // guide coroutine starts either way.
                try {
                    PermissionUtils.romMarker = "MI"
                    launcher?.launch(PermissionUtils.getMiuiAutoStartIntent())
                } catch (e: Exception) {
                    launcher?.launch(PermissionUtils.getAppDetailsIntent(this@PermissionManagerActivity))
                }
                lifecycleScope.launch {
                    launchAutoStartGuide(this@PermissionManagerActivity, "PermissionManage")
                }
            } else if (DeviceUtils.isHonor()) {
                // Honor gets the HUAWEI marker and an in-app guide screen instead of a system
                // intent, and the brand extra passes that same marker.
                PermissionUtils.romMarker = "HUAWEI"
                val brand = PermissionUtils.romMarker
                val intent = Intent(this@PermissionManagerActivity, HWAutoStartGuideActivity::class.java)
                intent.putExtra("intent_from", "PermissionManage")
                intent.putExtra("intent_brand", brand)
                startActivity(intent)
            } else if (DeviceUtils.isVivo()) {
                PermissionUtils.romMarker = "VIVO"
                if (launcher != null) {
                    try {
                        // A null intent from getVivoBgStartIntent throws at !!, and the catch then
                        // opens app details, just as it does when the launch itself fails.
                        launcher.launch(PermissionUtils.getVivoBgStartIntent(this@PermissionManagerActivity)!!)
                    } catch (e: Exception) {
                        launcher.launch(PermissionUtils.getAppDetailsIntent(this@PermissionManagerActivity))
                    }
                }
                lifecycleScope.launch {
                    launchAutoStartGuideDelayed(this@PermissionManagerActivity, "PermissionManage")
                }
            } else if (DeviceUtils.isOppo()) {
                // Oppo opens only the guide activity, with no from or brand extras.
                PermissionUtils.romMarker = "OPPO"
                startActivity(Intent(this@PermissionManagerActivity, OppoAutoStartGuideActivity::class.java))
            }
            // Logged after the branch, so Brand holds the marker that was just set.
            Analytics.logEvent(
                "AutoStart_Permission_Click",
                "location",
                "PermissionManage",
                "Brand",
                PermissionUtils.romMarker,
                "SysVersion",
                Build.VERSION.RELEASE
            )
            // The confirmation dialog is shown with tag check after every tap, whichever branch
            // ran.
            LottieTextDialog().apply {
                show(supportFragmentManager, "check")
            }
            Analytics.logEvent(
                "AutoStart_Permission_Confirm_Show",
                "location",
                "PermissionManage",
                "Brand",
                PermissionUtils.romMarker,
                "SysVersion",
                Build.VERSION.RELEASE
            )
        }

        // Tapping the card acts like the back key.
        binding.cardView.setThrottledClickListener {
            onBackPressed()
        }

        binding.menuItemTwo.setOnCheckedChangeListener(
            PermissionSwitchListener(this))
    }
}
