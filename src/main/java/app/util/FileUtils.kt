package app.util

/**
 * Holds the app-folder path (from "Android" on) where the image viewer last saved a picture, for
 * the saved-to toast.
 */
object FileUtils {
    @JvmField
    var mSaveAppInnerPath: String = ""
}
