/*
 * Keeps process-wide app settings in a lazily created singleton and locates the running
 * Application and the top Activity. The Application is found by reflection, first through
 * ActivityThread.currentApplication and then through AppGlobals.getInitialApplication. It is
 * cached in a SoftReference that getApplication and getContext refill when it is missing or
 * cleared. Reflection failures are logged and give null instead of throwing.
 */
package app.runtime;

import ads.lifecycle.ActivityTracker;
import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.billingclient.api.AdRuntimeLog;

import java.lang.ref.SoftReference;
import java.util.Objects;

public final class AppRuntime {

    /**
     * Volatile so that the unlocked read in getInstance sees a fully built object.
     */
    public static volatile AppRuntime instance;
    public String name = "";
    public int level = -1;
    public String tag = "";
    public String label = "";
    public int state;
    /** The event-report app id and secret that sign uploads, the report URL and the app icon for SDK init. */
    public int statAppId;
    public String statAppSecret = "";
    public String reportUrl = "";
    public int iconResId;

    /**
     * Soft, so the cached Application may be cleared under memory pressure, which makes the next
     * getApplication or getContext look it up again.
     */
    public SoftReference<Application> appRef = null;
    public Activity topActivity = null;

    /**
     * Checks once without the lock and again inside it, so only one AppRuntime is created even
     * when threads race on first use.
     */
    public static AppRuntime getInstance() {
        if (instance == null) {
            synchronized (AppRuntime.class) {
                if (instance == null) {
                    instance = new AppRuntime();

                }
            }
        }
        return instance;
    }

    public final Application getCurrentApplication() {
        Application application = null;
        try {
            // The static method is invoked with a null receiver; any exception is logged and null
            // is returned.
            application = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke((Object) null);
        } catch (Exception e) {
            AdRuntimeLog.failure("RuntimeUtil:currentApplication:", e);
        }
        return application;
    }

    public final Activity getTopActivity() {
        Activity activity = this.topActivity;
        if (activity == null) {
            // Fall back to the last activity on the tracker's stack
            ActivityTracker tracker = ActivityTracker.Holder.INSTANCE;
            Objects.requireNonNull(tracker);
            Activity lastActivity = null;
            try {
                // A topActivity set on this object takes priority; an empty stack, or any
                // Throwable while reading it, gives null.
                if (!tracker.activityStack.empty()) {
                    lastActivity = tracker.activityStack.lastElement();
                }
            } catch (Throwable e) {}
            return lastActivity;
        }
        return activity;
    }


    public final Application getApplication() {
        SoftReference<Application> softReference = this.appRef;
        // A SoftReference whose referent is null also counts as missing, so a lookup that found
        // nothing is retried on the next call.
        if (softReference == null || softReference.get() == null) {
            Application application = getCurrentApplication();
            if (application == null) {
                application = findInitialApplication();
            }
            this.appRef = new SoftReference<>(application);
        }
        return this.appRef.get();
    }

    public final Context getContext() {
        SoftReference<Application> softReference = this.appRef;
        if (softReference == null || softReference.get() == null) {
            Application application = getCurrentApplication();
            if (application == null) {
                application = findInitialApplication();
            }
            this.appRef = new SoftReference<>(application);
        }
        // Unlike getApplication, this dereferences the Application, so one of the two lookups must
        // have found it.
        return this.appRef.get().getApplicationContext();
    }


    public final Application findInitialApplication() {
        Application application = null;
        try {
            application = (Application) Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke((Object) null);
        } catch (Exception e) {
            AdRuntimeLog.failure("RuntimeUtil:getInitialApplication:", e);
        }
        return application;
    }

}
