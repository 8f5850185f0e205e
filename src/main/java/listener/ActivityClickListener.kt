package listener

import android.app.Activity
import android.view.View

/**
 * Click listener bound to one activity; kind 1 (the settings panel's background) closes the
 * activity.
 */
class ActivityClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {

    // A back row that closes its screen (CountrySelectActivity's, as BackClickListener)
    constructor(activity: Activity) : this(activity, 1)

    override fun onClick(view: View) {
        when (kind) {
            1 -> activity.finish()
        }
    }
}
