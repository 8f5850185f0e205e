/*
 * Loads images through Glide and sends messages to Unity for callers using static entry points.
 * Two companion methods block until a bitmap is decoded and return null on any failure, while a
 * third loads into an ImageView asynchronously. Unity calls go through reflection, and the player
 * class is cached in a companion field after first use.
 */
package app.unity

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.widget.ImageView
import app.news.util.RoundedCornersTransform
import app.news.util.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.internal.util.zzbj
import com.google.android.gms.internal.ads.zzgsg
import com.google.gson.internal.ObjectConstructor
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import app.coroutines.internal.SymbolConstant
import com.bumptech.glide.request.RequestOptions
import java.util.concurrent.ConcurrentSkipListMap

class ImageBridge : ObjectConstructor<Any>, zzbj, zzgsg {

    // Creates the map instance requested through the object constructor
    override fun construct(): Any {
        // No comparator is given, so keys must be mutually Comparable or insertion throws
        // ClassCastException.
        return ConcurrentSkipListMap<Any, Any>()
    }

    companion object {
        /**
         * Set lazily by sendUnityMessage on its first call and reused after that.
         */
        lateinit var unityPlayerClass: Class<*>

        @JvmField
        var pendingMessage: String = ""

        @JvmField
        val REMOVED_TASK = SymbolConstant("REMOVED_TASK")

        @JvmField
        val CLOSED_EMPTY = SymbolConstant("CLOSED_EMPTY")

        @JvmStatic
        fun loadPlaceholderBitmap(context: Context?): Bitmap? {
            return try {
                // The blocking get() waits for the decode, so this must run off the main thread; a
                // null context or any load error ends in the catch and yields null.
                Glide.with(context!!)
                    .asBitmap()
                    .load(R.drawable.ic_default_logo)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get()
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun loadBitmap(context: Context?, url: String, width: Int, height: Int): Bitmap? {
            return try {
                // Same blocking pattern, but the url is decoded at the given width and height.
                Glide.with(context!!)
                    .asBitmap()
                    .load(url)
                    .submit(width, height)
                    .get()
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun loadImageInto(view: ImageView?, path: String, width: Int, height: Int) {
            try {
                // The corner radius is 45dp converted to pixels; squareAllCorners is called before
                // the transform joins the options.
                val squareCornersImageTransform =
                    RoundedCornersTransform(NewsApplication.appHelper.application, 45.0f.dpToPx())
                squareCornersImageTransform.squareAllCorners()
                val options = RequestOptions()
                options.transform(squareCornersImageTransform)
                val application = NewsApplication.appHelper.application
                // The application context ties the request to the app lifecycle rather than the
                // view; into() returns at once and fills the view later.
                Glide.with(application)
                    .asBitmap()
                    .load(path)
                    .apply(options)
                    .override(width, height)
                    .into(view!!)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun sendUnityMessage(method: String?, message: String?) {
            try {
                if (!this::unityPlayerClass.isInitialized) {
                    unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer")
                }
                val playerField = unityPlayerClass.getMethod(
                    "UnitySendMessage", String::class.java, String::class.java, String::class.java
                )
                // The receiver is ignored for a static method; a missing Unity class or failed
                // call is logged, not thrown.
                playerField.invoke(unityPlayerClass, "UnityFacebookSDKPlugin", method, message)
            } catch (e: Exception) {
                Log.e("c5.e", "Failed to send message to Unity", e)
            }
        }
    }
}
