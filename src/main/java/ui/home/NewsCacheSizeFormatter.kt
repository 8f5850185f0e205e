/*
 * Sums the two byte counts and formats the total as a readable file size using the application
 * context.
 */
package ui.home

import android.text.format.Formatter
import com.telrenia.android.localnews.NewsApplication

class NewsCacheSizeFormatter(private val cacheSize: Long, private val otherSize: Long) {
    fun format(): String {
        return Formatter.formatFileSize(NewsApplication.appHelper.appContext(), cacheSize + otherSize)
    }
}
