/*
 * Handles an AddAppShortCutEvent by passing the activity to ShortcutUtils.addAppShortcut. The
 * event's contents are not read.
 */
package app.main

import app.news.util.ShortcutUtils
import com.telrenia.android.localnews.core.eventbus.AddAppShortCutEvent
import com.telrenia.android.localnews.ui.MainActivity

class AppShortcutHandler(private val activity: MainActivity) : (AddAppShortCutEvent) -> Unit {
    override fun invoke(event: AddAppShortCutEvent) {
        ShortcutUtils.addAppShortcut(activity)
    }
}
