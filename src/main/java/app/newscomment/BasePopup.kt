/*
 * Gives popups shared visibility and initialization flags that subclasses may override.
 */
package app.newscomment

import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity

abstract class BasePopup(activity: FragmentActivity) : PopupWindow(activity) {
    open var isVisibleToUser = false
    open var isInitialized = false

}
