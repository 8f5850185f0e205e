package com.telrenia.android.localnews.ui.splash

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.telrenia.android.localnews.ui.MainActivity

/**
 * Location step of the first-run guide. Nothing in this tree starts it; it holds what the guide's
 * click listeners (GuideClickListener, GuideActionClickListener, GuidePermissionClickListener) read.
 */
class NewGuideLocationActivity : AppCompatActivity() {

    companion object {
        const val INITIAL_STATE = 0
    }

    // Sent as the "From" value of the guide's analytics events.
    @JvmField
    var source: String = ""

    // Asks for coarse location; GuidePermissionClickListener skips the request while it is null.
    @JvmField
    var permissionLauncher: ActivityResultLauncher<String>? = null

    // Set by GuideLocationAdCallback once an ad shows or closes.
    var resumePending = false

    /**
     * Leaves the guide for the main screen.
     */
    fun finishGuide() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
