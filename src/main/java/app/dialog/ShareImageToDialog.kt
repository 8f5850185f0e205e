/*
 * Presents a full-height bottom sheet that previews an image and lists save, message, Facebook,
 * Messenger, Twitter, Telegram and more share targets. The host sets itemClickListener to receive
 * a ShareItem for each tap, and the sheet itself neither shares nor dismisses on those taps. The
 * binding is created in onCreateView and used by onViewCreated and setShareImage. A progress bar
 * shows until the host calls setShareImage with the prepared file and its URI.
 */
package app.dialog

import android.content.DialogInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import app.news.util.setThrottledClickListener
import share.ShareItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telrenia.android.localnews.R
import kotlinx.coroutines.launch
import ui.binding.ShareImageBinding
import java.io.File

class ShareImageToDialog : BottomSheetDialogFragment() {

    /**
     * When null, taps on share targets do nothing. It is read at click time, so it can be set
     * after the view is built.
     */
    var itemClickListener: ((ShareItem) -> Unit)? = null
    private var binding: ShareImageBinding? = null

    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        ShareImageBinding.inflate(LayoutInflater.from(context), container, false).apply {
            binding = this

            // A DialogFragment creates its dialog before onCreateView runs, so the show listener
            // can be attached here.
            dialog?.setOnShowListener(ExpandOnShowListener)
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Setting the bottom-sheet container to MATCH_PARENT in onStart, once the dialog's views
        // exist, lets the sheet fill the window. findViewById may return null, hence the safe
        // calls.
        val parentLayout: View? =
            (dialog as BottomSheetDialog).findViewById(com.google.android.material.R.id.design_bottom_sheet)
        val layoutParams: ViewGroup.LayoutParams? = parentLayout?.layoutParams
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            actionClose.setThrottledClickListener { dismiss() }

            // Saving is offered only on API 29 (Q) and later, and the item is hidden below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                itemImageSave.visibility = View.VISIBLE
                itemImageSave.setThrottledClickListener {
                    itemClickListener?.invoke(ShareItem.ITEM_IMAGE_SAVE)
                }
            } else {
                itemImageSave.visibility = View.GONE
            }

            itemImageMessage.setThrottledClickListener {
                itemClickListener?.invoke(ShareItem.ITEM_IMAGE_MESSAGE)
            }

            itemImageFacebook.setThrottledClickListener {
                itemClickListener?.invoke(ShareItem.ITEM_IMAGE_FACEBOOK)
            }

            itemImageMessenger.setThrottledClickListener {
                itemClickListener?.invoke(ShareItem.ITEM_IMAGE_FACEBOOK_MESSENGER)
            }

            itemImageTwitter.setThrottledClickListener {
                itemClickListener?.invoke(ShareItem.ITEM_IMAGE_TWITTER)
            }

            itemImageTelegram.setThrottledClickListener {
                itemClickListener?.invoke(ShareItem.ITEM_IMAGE_TELEGRAM)
            }

            itemImageMore.setThrottledClickListener {
                itemClickListener?.invoke(ShareItem.ITEM_IMAGE_MORE)
            }

        }
    }

    /** Replaces the progress bar with the prepared share image. */
    fun setShareImage(imageFile: File, imageUri: Uri) {
        // lifecycleScope runs on the main thread, so callers off the main thread can still update
        // views here, and the job is cancelled if the fragment is destroyed.
        lifecycleScope.launch {
            binding?.apply {
                imageFile.absoluteFile.path
                progressBar.visibility = View.GONE
                ivShareImage.visibility = View.VISIBLE
                Glide.with(requireActivity()).load(imageUri).into(ivShareImage)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
