/*
 * Shows the result of a version check and lets the user start an install or put it off. setupViews
 * builds the request, collects its response on the IO dispatcher and then fills the label and
 * value views on the main thread. The install button posts an empty fragment result under
 * "install_dialog_request_key" for the host to act on. The "next time" button set up in
 * observeData just dismisses the dialog.
 */
package app.dialog

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import zd.ApiServiceHolder
import app.main.BaseDialogFragment
import app.news.util.setThrottledClickListener
import com.telrenia.android.localnews.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.binding.ItemInfoBinding2

class InstallDialogFragment : BaseDialogFragment<ViewBinding>() {
    /**
     * Filled inside the collect callback, and left empty when the response has no info or no
     * content.
     */
    private var updateContent: String = ""

    override fun createBinding() = ItemInfoBinding2.inflate(LayoutInflater.from(context))

    override fun setupViews() {
        val result = ApiServiceHolder.requestFlow { ApiServiceHolder.api.checkVersion() }
        // Tied to the view lifecycle, so the request and the view updates are cancelled once the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                var version = ""
                // Both values fall back to empty strings when info or its field is null.
                ApiServiceHolder.collectRequest(result) { rsp ->
                    version = rsp.info?.version ?: ""
                    updateContent = rsp.info?.content ?: ""
                }
                // View text and listeners are set on the main thread, using the values assigned
                // once collectRequest has returned.
                withContext(Dispatchers.Main) {
                    (binding as ItemInfoBinding2?)?.apply {
                        lable.text = updateContent
                        value.text = version
                        actionInstall.setThrottledClickListener {
                            // The Bundle carries no data, so the request key alone is the signal.
                            setFragmentResult("install_dialog_request_key", Bundle())
                        }
                    }
                }
            }
        }
    }

    override fun observeData() {
        (binding as ItemInfoBinding2?)?.apply {
            actionNextTime.setThrottledClickListener {
                dismissDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogTheme(R.style.Theme_LocalNews_Dialog)
    }
}
