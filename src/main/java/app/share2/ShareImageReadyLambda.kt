/*
 * Callback fired once the share image file and its Uri exist. It stores both on the activity, then
 * either updates the open share dialog or runs the pending share action.
 */
package app.share2

import android.net.Uri
import android.util.Log
import app.functions.BinaryFunction
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ShareImageReadyLambda(
    private val activity: ShareAppActivity
) : Lambda<Unit>(2), BinaryFunction<File, Uri, Unit> {

    override fun invoke(file: File, uri: Uri) {
        activity.apply {
            shareImageFile = file
            shareImageUri = uri
            Log.e("ShareImage", "ShareImage shareImageUri=$shareImageUri")
            if (shareImageToDialog?.dialog?.isShowing == true) {
                shareImageToDialog?.apply {
                    if (dialog?.isShowing == true) {
                        // setShareImage starts in a new main-thread coroutine scope, so it runs
                        // asynchronously after invoke returns.
                        MainScope().launch {
                            setShareImage(file, uri)
                        }
                    }
                }
            } else {
                pendingShare?.run()
            }
        }
    }

}
