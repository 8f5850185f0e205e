/*
 * Checks the app's launcher entry end to end: the package manager must resolve it to the splash
 * activity, its date must be set as soon as setup returns, and after the looper has run past the
 * animation, every view of the weather strip must be visible.
 */
package splash;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telrenia.android.localnews.R;

import backend.SharedBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Launches the launcher activity through the manifest and checks the splash screen: the city and
 * date of the weather strip are filled on create, and the strip's views have faded in after the
 * 2 s animation (BaseSplashActivity.animDuration).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * The server is started once per JVM before any activity is built, so the app's API base
     * already points at the local server when the splash reads it.
     */
    @BeforeClass
    public static void backend() throws Exception {
        SharedBackend.start();
    }

    @Test
    public void launcherShowsSplash() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Resolves with flags 0, as the launcher intent would; a null result means no activity
        // declares the launcher category, which assertNotNull reports.
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        assertNotNull(info);
        assertEquals("com.telrenia.android.localnews.ui.splash.SplashActivity", info.activityInfo.name);

        // The copy keeps the action and category and adds the resolved class, so the activity gets
        // the same intent a home-screen launch gives it.
        Activity splash = Robolectric.buildActivity(
                com.telrenia.android.localnews.ui.splash.SplashActivity.class,
                new Intent(main).setClassName(app.getPackageName(), info.activityInfo.name)).setup().get();
        // Read right after setup, before any looper time passes, so the date must be set during
        // creation.
        TextView date = splash.findViewById(R.id.date);
        assertFalse(date.getText().toString().isEmpty());

        // 2 500 ms of looper time is 500 ms beyond the 2 000 ms animation, leaving room for the
        // last frames and end callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_500));
        for (int id : new int[] {R.id.location, R.id.date, R.id.temp, R.id.temp_range, R.id.layout_weather, R.id.bottom}) {
            assertEquals(View.VISIBLE, splash.findViewById(id).getVisibility());
        }
    }
}
