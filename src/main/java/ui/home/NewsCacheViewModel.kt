/*
 * Holds LiveData state for a news cache screen, a news database handle from the application
 * context, and a recursive byte counter for files on disk.
 */
package ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import java.io.File

class NewsCacheViewModel : ViewModel() {

    val pageNumber = MutableLiveData<Int>()
    val isRefreshing: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val newsDb: NewsDb = NewsDb.getInstance(NewsApplication.appHelper.getContext())
    /**
     * Like the other LiveData fields here, it holds null until something posts a value.
     */
    val isEmpty: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * A plain file gives its length and a directory the sum of its entries: files of 100 and 200
     * bytes plus a subfolder holding 50 give 350. Null input, an unlistable directory or a thrown
     * exception gives 0.
     */
    fun directorySize(file: File?): Long {
        if (file == null) return 0
        var size: Long = 0
        try {
            if (!file.isDirectory) {
                size = file.length()
                return size
            } else {
                val fl = file.listFiles()
                if (fl != null) {
                    var total: Long = 0
                    for (f in fl) total += directorySize(f)
                    size = total
                }
            }
            return size
        } catch (e: Exception) {
            // a directory that can't be read counts as empty
        }
        return size
    }

}
