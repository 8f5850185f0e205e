package driver;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import backend.SharedBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here: starts the backend stand-in on a free loopback port, points the app at it
 * (system property news.api.base, read by BaseApiClient), lets Robolectric create the application
 * from the manifest, launches the launcher activity resolved through the package manager, runs
 * the main looper until the app settles, follows each activity the app starts, prints each one it
 * reaches and saves a PNG of each screen under target/screens/.
 *
 * Not a test (its name matches none of surefire's default patterns); run it with
 *   mvn -o -B test -Dtest=HostDriver -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostDriver {

    /** Simulated time the main looper may run on one screen before the driver moves on. */
    private static final long SETTLE_MS = 15_000;
    private static final long STEP_MS = 100;
    private static final int MAX_SCREENS = 6;

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("news.backend.log", "true");
        System.out.println("[driver] backend stand-in at " + SharedBackend.start());
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[driver] application " + app.getClass().getName());
        List<Activity> reached = new ArrayList<>();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) {}
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityResumed(Activity a) {
                if (!reached.contains(a)) {
                    reached.add(a);
                    System.out.println("[driver] activity reached: " + a.getClass().getName());
                }
            }
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override public void onActivityDestroyed(Activity a) {}
        });

        File dir = new File("target/screens");
        dir.mkdirs();
        System.out.println("[driver] first start, as a new user");
        Activity last = follow(app, dir, "1");
        System.out.println("[driver] second start, the guide done");
        last = follow(app, dir, "2");
        // A tap on the first news row of For You opens its detail
        if (last instanceof com.telrenia.android.localnews.ui.MainActivity) {
            androidx.fragment.app.Fragment forYou = ((com.telrenia.android.localnews.ui.MainActivity) last)
                    .getSupportFragmentManager().findFragmentByTag(app.news.home.ForYouFragment.class.getName());
            ui.binding.ScreenBinding screen = forYou == null ? null
                    : (ui.binding.ScreenBinding) ((app.news.home.ForYouFragment) forYou).binding;
            androidx.recyclerview.widget.RecyclerView list = screen == null ? null : screen.list;
            int rows = list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            System.out.println("[driver] For You rows: " + rows);
            for (int i = 0; i < rows && i < 8; i++) {
                androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                if (row == null) continue;
                row.itemView.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Intent detail = shadowOf(last).getNextStartedActivity();
                if (detail == null) continue;
                System.out.println("[driver] launching " + detail.getComponent().getClassName());
                Activity page = Robolectric.buildActivity(
                        com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity.class, detail).setup().get();
                settle(app, page);
                File png = new File(dir, "4-NewsDetailActivity.png");
                save(page, png);
                System.out.println("[driver] screen " + png.getPath());
                break;
            }
        }
        // The main screen's other tabs, picked on its bottom bar
        if (last instanceof com.telrenia.android.localnews.ui.MainActivity) {
            com.google.android.material.bottomnavigation.BottomNavigationView bar = last.findViewById(
                    app.getResources().getIdentifier("bottom_bar", "id", app.getPackageName()));
            for (String tab : new String[] {"navigation_dashboard", "navigation_home"}) {
                bar.setSelectedItemId(app.getResources().getIdentifier(tab, "id", app.getPackageName()));
                settle(app, last);
                File png = new File(dir, "3-MainActivity-" + tab + ".png");
                save(last, png);
                System.out.println("[driver] tab " + tab + ": " + png.getPath());
            }
        }
        System.out.println("[driver] activities reached: " + reached.size());
    }

    /** Starts the launcher activity and follows each activity it starts; returns the last one. */
    private static Activity follow(Application app, File dir, String run) throws Exception {
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        Activity activity = null;
        for (int screen = 1; screen <= MAX_SCREENS && next != null; screen++) {
            ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
            if (info == null) {
                System.out.println("[driver] no activity resolves " + next);
                break;
            }
            String name = info.activityInfo.name;
            Intent launch = new Intent(next).setClassName(app.getPackageName(), name);
            System.out.println("[driver] launching " + name);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch).setup();
            activity = controller.get();

            next = settle(app, activity);
            // The guide waits for its confirm button: the driver taps it, as a new user would.
            int confirm = app.getResources().getIdentifier("action_in", "id", app.getPackageName());
            View button = activity.findViewById(confirm);
            if (next == null && button != null && button.getVisibility() == View.VISIBLE) {
                save(activity, new File(dir, String.format("%s-%02d-%s-before-confirm.png", run, screen, cls.getSimpleName())));
                System.out.println("[driver] tapping action_in on " + name);
                button.performClick();
                next = settle(app, activity);
            }
            File png = new File(dir, String.format("%s-%02d-%s.png", run, screen, cls.getSimpleName()));
            save(activity, png);
            System.out.println("[driver] screen " + png.getPath()
                    + (activity.isFinishing() ? " (activity finishing)" : ""));
            if (next == null) {
                System.out.println("[driver] settled on " + name);
            }
        }
        return activity;
    }

    /**
     * Runs the main looper in steps of simulated time (real threads such as IO coroutines and the
     * backend get a moment between steps) until the activity starts another one or the time bound
     * passes. Returns the started intent, or null.
     */
    private static Intent settle(Application app, Activity activity) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < SETTLE_MS; t += STEP_MS) {
            looper.idleFor(Duration.ofMillis(STEP_MS));
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started == null) started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                looper.idle();
                return started;
            }
            Thread.sleep(10);
        }
        looper.idle();
        return null;
    }

    private static void save(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A fresh layout pass first, so lists filled since the last frame have their rows.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
