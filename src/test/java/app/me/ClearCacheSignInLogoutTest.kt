/*
 * Robolectric tests cover the Me tab's cache entry and its account flow. meTab opens the tab
 * through the bottom bar and returns the activity together with the Me fragment found by its
 * class-name tag. The cache test fills the image disk cache, checks the size shown, clears it and
 * follows the loading dialog's success state. The account test counts toasts to tell apart each
 * failed sign-in route, finishes as guest, then stores an auth record and opens a new main screen.
 * On that screen the profile shows with logout, and logging out clears the record again.
 */
package app.me

import android.app.Activity
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import app.dialog.LoadingDialog
import app.dialog.ProgressDialogFragment
import backend.SharedBackend
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.nextStarted
import testing.waitFor
import ui.binding.CardGridBinding
import ui.binding.LoadingBinding
import ui.home.MeFragment
import java.io.File

/** The Me tab's cache entry, and its sign-in, signed-in profile and logout. */
@RunWith(RobolectricTestRunner::class)
class ClearCacheSignInLogoutTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            SharedBackend.start()
        }
    }

    /**
     * Each call builds a new main screen, so the returned fragment reads stored state afresh.
     */
    private fun meTab(): Pair<MainActivity, MeFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_bar).selectedItemId = R.id.navigation_home
        assertTrue(waitFor { main.currentTag == MeFragment::class.java.name })
        return main to main.supportFragmentManager.findFragmentByTag(MeFragment::class.java.name) as MeFragment
    }

    @Test
    fun theCacheSizeIsShownAndATapClearsItWithTheSuccessState() {
        val app = RuntimeEnvironment.getApplication()
        // 3,000,000 bytes in the image disk cache folder are written before the tab opens; with
        // the decimal units Formatter uses on recent Android versions this shows as, for example,
        // 3.00 MB.
        val image = File(File(app.cacheDir, "image_manager_disk_cache").apply { mkdirs() }, "cached.0")
        image.writeBytes(ByteArray(3_000_000))
        val (_, me) = meTab()
        val item = me.binding!!.clearCacheItem
        fun shown() = item.binding.content.text.toString()
        assertTrue(waitFor { shown().isNotEmpty() })
        assertTrue(shown(), shown().startsWith("3.") && shown().endsWith("MB"))

        item.performClick()
        // A missing dialog or binding gives null, so the wait keeps polling until the success
        // label appears.
        assertTrue(waitFor { (me.cleanCacheDialog?.binding as LoadingBinding?)?.label?.text == app.getString(R.string.label_clear_cache_success) })
        val dialog = me.cleanCacheDialog!!.binding as LoadingBinding
        // In the success state the progress view is gone and the animation shows.
        assertEquals(View.GONE to View.VISIBLE, dialog.progress.visibility to dialog.animation.visibility)
        assertFalse(image.exists())
        // Afterwards the entry must read the size of 0 bytes, formatted by the same Formatter so
        // the text matches the locale.
        assertEquals(Formatter.formatFileSize(app, 0), shown())
        // The success state closes after a second
        assertTrue(waitFor { me.childFragmentManager.fragments.none { it is LoadingDialog } })
    }

    @Test
    fun signInFallsBackToTheGuestAndASignedInUserIsShownUntilLogout() {
        val (main, me) = meTab()
        val binding = me.binding!!
        assertEquals(View.GONE, binding.menuItemLogout.visibility)
        // Signing in: the stand-ins' Google one-tap, Google picker and Facebook all fail with the toast
        binding.profileLayout.performClick()
        val intent = nextStarted(main)!!
        // The login screen must be told it was opened from Me.
        assertEquals(LoginActivity.LoginSource.Me, intent.getSerializableExtra("extra_key_from"))
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // Takes the latest toast's message view, or the toast view itself when that is a TextView;
        // the result is null while no toast has shown.
        fun toast() = ShadowToast.getLatestToast()?.view?.let { it.findViewById<TextView>(android.R.id.message) ?: it as? TextView }?.text
        // The first toast arrives without any tap, from the attempt the login screen makes as it
        // opens.
        assertTrue(waitFor { toast() == login.getString(R.string.App_Login_toast) })
        val card = login.binding as CardGridBinding
        card.actionLoginFacebook.performClick()
        // All failures show the same text, so the toast count tells the Facebook failure's toast
        // apart from the first one.
        assertTrue(waitFor { ShadowToast.shownToastCount() == 2 && toast() == login.getString(R.string.App_Login_toast) })
        card.actionLoginGoogle.performClick()
        assertTrue(waitFor { login.supportFragmentManager.fragments.any { it is ProgressDialogFragment } })
        val picker = nextStarted(login)!!
        assertEquals(SignInHubActivity::class.java.name, picker.component!!.className)
        // Cancelling the Google picker must raise the third toast and close the progress dialog.
        shadowOf(login).receiveResult(picker, Activity.RESULT_CANCELED, null)
        assertTrue(waitFor { ShadowToast.shownToastCount() == 3 && toast() == login.getString(R.string.App_Login_toast) })
        assertTrue(waitFor { login.supportFragmentManager.fragments.none { it is ProgressDialogFragment } })
        card.actionLoginGuest.performClick()
        assertTrue(login.isFinishing)
        // Choosing guest finishes the login screen with login type 3 and leaves no auth record
        // stored.
        assertEquals(3, shadowOf(login).resultIntent.getIntExtra("result_key_login_type", 0))
        assertNull(MMKV.defaultMMKV().decodeString("third_auth_key"))

        // A signed-in user (as a one-tap sign-in stores it) shows with logout offered
        MMKV.defaultMMKV().encode("third_auth_key", Gson().toJson(ThirdAuthModel("Ada Reader", "https://img.example/ada.png", 3)))
        // A new main screen is built so that the Me tab reads the stored auth record when it
        // opens.
        val (_, signedIn) = meTab()
        val profile = signedIn.binding!!
        assertEquals("Ada Reader", profile.nameText.text.toString())
        assertEquals(View.VISIBLE, profile.menuItemLogout.visibility)

        profile.menuItemLogout.performClick()
        // Logout must hide its entry, put the name back to Sign in, clear the stored record and
        // close the loading dialog it shows.
        assertTrue(waitFor { profile.menuItemLogout.visibility == View.GONE })
        assertEquals("Sign in", profile.nameText.text.toString())
        assertNull(MMKV.defaultMMKV().decodeString("third_auth_key"))
        assertTrue(waitFor { signedIn.childFragmentManager.fragments.none { it is LoadingDialog } })
    }
}

