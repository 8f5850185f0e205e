/*
 * Reloads the activity's pending share file as a bitmap and hands it to BitmapSaveListener, which
 * writes it to the gallery.
 */
package app.share2

import android.net.Uri
import app.startup.ImageLoader
import com.telrenia.android.localnews.ui.share.ShareAppActivity

/**
 * 加载临时图片文件并保存到相册的类
 */
class ImageLoadAction(private val activity: ShareAppActivity) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        // If shareImageFile is null, nothing is loaded.
        activity.shareImageFile?.also { file ->
            ImageLoader.with(activity).asBitmap().load(file).listener(BitmapSaveListener(activity)).submit()
        }
    }
}
