package dialog

import android.view.LayoutInflater
import app.main.BaseDialogFragment
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddAppShortCutEvent
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import com.tencent.mmkv.MMKV
import ui.binding.ConfirmDialogBinding

/**
 * Offered once by MainActivity (API 26 and up): asks whether to add the app shortcut to the home
 * screen. Showing it marks key_has_try_add_app_short_cut, so it is not offered again; OK posts
 * AddAppShortCutEvent, which MainActivity's AppShortcutHandler turns into the shortcut request.
 */
class AddShortcutDialog : BaseDialogFragment<ConfirmDialogBinding>() {

    override fun createBinding(): ConfirmDialogBinding {
        return ConfirmDialogBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupViews() {
        try {
            MMKV.defaultMMKV().encode("key_has_try_add_app_short_cut", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding?.let { binding ->
            binding.titleText.text = getString(R.string.add_shortcut_tip)
            binding.firstButton.text = getString(R.string.dialog_cancel)
            binding.secondButton.text = getString(R.string.ok)
        }
    }

    override fun observeData() {
        binding?.let { binding ->
            binding.firstButton.setOnClickListener {
                dismiss()
            }
            binding.secondButton.setOnClickListener {
                dismiss()
                EventBusHolder.get().post(AddAppShortCutEvent::class.java.name, AddAppShortCutEvent())
            }
        }
    }
}
