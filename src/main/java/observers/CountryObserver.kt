package observers

import android.content.Intent
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.settings.CountrySelectActivity
import androidx.lifecycle.Observer

/**
 * Reloads the app once CountrySelectActivity's new country is applied, as the guide does outside
 * the first start: RestartAppCommand for a running main screen, then the main screen, and this one
 * closes. kind is the case number the screen passes (4); the country case is the only one.
 */
class CountryObserver(private val activity: CountrySelectActivity, kind: Int) : Observer<String> {

    override fun onChanged(value: String) {
        EventBusHolder.get().post(RestartAppCommand::class.java.name, RestartAppCommand())
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
