/*
 * Opens each settings screen in Robolectric and makes a choice. The choice is then checked through
 * LocaleHelper or LocationHelper, and again either in a newly built screen or through the activity
 * the screen starts next.
 */
package app.settings

import android.os.Looper
import app.locale.LocaleHelper
import app.location3.LocationHelper
import backend.SharedBackend
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.settings.CountrySelectActivity
import com.telrenia.android.localnews.ui.settings.SelectLanguageActivity
import databinding.CountrySelectBinding
import databinding.SelectLanguageBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.waitFor

/** The language and country screens of the settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            SharedBackend.start()
        }
    }

    @Test
    fun spanishIsStoredAndShownCheckedWhenTheScreenIsReopened() {
        val screen = Robolectric.buildActivity(SelectLanguageActivity::class.java).setup().get()
        (screen.binding as SelectLanguageBinding).spanishButton.performClick()
        // Idling the main looper runs any work the click posted before the language is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("es", LocaleHelper.getLanguage())

        // A second instance must show the stored language: Spanish checked, English not.
        val again = Robolectric.buildActivity(SelectLanguageActivity::class.java).setup().get()
        val binding = again.binding as SelectLanguageBinding
        assertTrue(binding.spanishButton.isChecked)
        assertTrue(!binding.englishButton.isChecked)
    }

    @Test
    fun aTappedSlotBecomesTheSelectedCountry() {
        val screen = Robolectric.buildActivity(CountrySelectActivity::class.java).setup().get()
        // The stored country is the default US, so the slots show CA, GB, BR and JP
        assertEquals("US", LocationHelper.getSelectedCountry())
        // With US stored, the fourth slot is JP, so tapping clCountry4 must make JP the selected
        // country.
        screen.getViewBinding<CountrySelectBinding>().clLocation.clCountry4.performClick()
        assertTrue(waitFor { LocationHelper.getSelectedCountry() == "JP" })
        // After the choice, the screen finishes and starts MainActivity.
        assertTrue(waitFor { screen.isFinishing })
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
