/*
 * Follows every activity through the Application lifecycle callbacks to keep a stack of live
 * activities, a weak handle to the resumed one, and an app-wide foreground/background state
 * derived from a count of started activities. On entering the foreground with auto-loading
 * enabled, it either starts ad setup through AdManager when no config is held yet, or calls
 * onRefresh(true) on each listener that reports isLoading across seven loader registries. Leaving
 * the foreground calls onLoadStart on loading listeners in the same seven registries. State lives
 * in the single Holder.INSTANCE and only changes once lifecycleCallbacks has been registered with
 * the Application.
 */
package ads.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ad.config.AdConfigHolder;
import ads.appopen.AppOpenLoaders;
import ads.bid2.AdLoadListener;
import ads.interstitial.InterstitialLoaders;
import nativecache.AdCache;
import ads.reward.RewardedLoaders;
import ads.splash.SplashLoaders;
import app.banner.BannerCache;
import app.registry.ServiceRegistry;
import news.ads.AdManager;
import registry.AdUnitInfo;

import kotlin.jvm.internal.Intrinsics;
import com.jalvator.ads.admanager.log.AdLog;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;

public final class ActivityTracker {

    public static boolean debug;

    /**
     * Every created activity is pushed here and removed on destroy, so it holds strong references
     * for the whole life of each activity.
     */
    public final Stack<Activity> activityStack = new Stack<>();

    /**
     * Subset of activityStack whose class name contains one of the two package prefixes checked in
     * onActivityCreated; kept in step with activityStack on destroy.
     */
    public final Stack<Activity> adActivityStack = new Stack<>();

    /**
     * Set on resume and cleared to null on pause, so it is null whenever no activity is resumed;
     * the weak reference does not keep a finished activity reachable.
     */
    public WeakReference<Activity> currentActivity;

    /**
     * Started minus stopped activities, clamped at zero in onActivityStopped; filtered activities
     * are counted too.
     */
    public int startedCount = 0;

    /**
     * Starts true so a stop before any resume can still count as going to the background; set
     * false on each resume and true on each pause.
     */
    public boolean paused = true;

    /**
     * Flips to true only for an unfiltered start and back to false only in onActivityStopped, so
     * each foreground or background routine runs once per transition.
     */
    public boolean isForeground = false;

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle) {
            boolean debugFlag = ActivityTracker.debug;
            AdLog.d("b", "onActivityCreated : " + activity.getClass().getName());
            // Pushed before the prefix check so ad activities appear in both stacks.
            ActivityTracker.this.activityStack.add(activity);
            String name = activity.getClass().getName();
            // Substring match on the fully qualified class name, so any class under either package
            // prefix counts.
            if (name.contains("com.applovin") || name.contains("com.mbridge.msdk")) {
                ActivityTracker.this.adActivityStack.add(activity);
            }
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            // Stack.remove drops the first matching element and returns false if the activity was
            // never tracked, which the log line reports as isRemove.
            boolean remove = ActivityTracker.this.activityStack.remove(activity);
            ActivityTracker.this.adActivityStack.remove(activity);
            boolean debugFlag = ActivityTracker.debug;
            AdLog.d("b", "onActivityDestroyed : " + activity.getClass().getName() + " | isRemove : " + remove);
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            // Marked paused here so that a following stop that brings startedCount to 0 can switch
            // to the background.
            ActivityTracker.this.paused = true;
            boolean debugFlag = ActivityTracker.debug;
            AdLog.d("b", "onActivityPaused : " + activity.getClass().getName());
            WeakReference<Activity> weakReference = ActivityTracker.this.currentActivity;
            if (weakReference != null) {
                weakReference.clear();
            }
            ActivityTracker.this.currentActivity = null;
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            boolean debugFlag = ActivityTracker.debug;
            AdLog.d("b", "onActivityResumed : " + activity.getClass().getName());
            ActivityTracker.this.paused = false;
            // Adds an activity whose onActivityCreated was not seen here, without pushing a
            // duplicate of one that was.
            if (!ActivityTracker.this.activityStack.contains(activity)) {
                AdLog.d("b", "onActivityResumed 添加到activity : " + activity.getClass().getName());
                ActivityTracker.this.activityStack.add(activity);
            } else {
                AdLog.d("b", "onActivityResumed 没添加到activity : " + ActivityTracker.this.activityStack.contains(activity) + " | " + activity.getClass().getName());
            }
            // The old reference is cleared before being replaced, so only the newly resumed
            // activity stays reachable through currentActivity.
            WeakReference<Activity> weakReference = ActivityTracker.this.currentActivity;
            if (weakReference != null) {
                weakReference.clear();
                ActivityTracker.this.currentActivity = null;
            }
            ActivityTracker.this.currentActivity = new WeakReference<>(activity);
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            ActivityTracker activityTracker = ActivityTracker.this;
            // The count is raised before the filter check, so a filtered activity still delays the
            // background switch until it stops. Example: main activity and a filtered one both
            // started gives a count of 2, and stopping only the main one leaves 1.
            activityTracker.startedCount++;
            AdUnitInfo adUnitInfo = AdConfigHolder.getInstance().adConfig;
            // Activities whose class name matches a configured filter do not count as entering the foreground
            boolean filtered = false;
            // With no config or an empty filter list, nothing is filtered. A filter entry "Splash"
            // would match a class named x.y.SplashActivity because contains is used, not equals.
            if (activity != null && adUnitInfo != null) {
                List<String> list = adUnitInfo.filterActivities;
                if (list != null && !list.isEmpty()) {
                    Iterator<String> it = list.iterator();
                    while (it.hasNext()) {
                        if (activity.getClass().getName().contains(it.next())) {
                            AdLog.d("前后台", "被过滤：" + activity.getClass().getName());
                            filtered = true;
                            break;
                        }
                    }
                }
            }
            if (!filtered) {
                ActivityTracker activityTracker2 = ActivityTracker.this;
                // True only on a false to true change, so starting a second activity while already
                // in the foreground triggers nothing.
                boolean enteringForeground = !activityTracker2.isForeground;
                activityTracker2.isForeground = true;
                if (enteringForeground) {
                    AdLog.d("前后台", "进前台");
                    Objects.requireNonNull(ActivityTracker.this);
                    // When adConfig is null or autoLoadEnabled is false, the state still flips but
                    // no loader is touched.
                    if (AdConfigHolder.getInstance().adConfig != null && AdConfigHolder.getInstance().adConfig.autoLoadEnabled) {
                        AdLog.d("前后台", "移入前台，startAllAutoLoader");
                        // Without a config, ads are initialized from the Application held in
                        // appHolder and no refresh is done. If adConfig or appHolder is null,
                        // nothing happens at all.
                        if (!AdConfigHolder.getInstance().hasConfig()) {
                            if (AdConfigHolder.getInstance().adConfig != null && AdConfigHolder.getInstance().adConfig.appHolder != null) {
                                Application application = (Application) AdConfigHolder.getInstance().adConfig.appHolder.application;
                                AdManager adManager = AdManager.instance;
                                Intrinsics.checkNotNullParameter(application, "$application");
                                adManager.initAds(application);
                            }
                        } else {
                            // Same pattern for each of the seven registries: only listeners
                            // reporting isLoading get onRefresh(true). A new registry must be
                            // added to this block and to the matching block in onActivityStopped.
                            for (Map.Entry entry : (Set<Map.Entry>) InterstitialLoaders.getInstance().loaders.entrySet()) {
                                AdLoadListener adLoadListener = (AdLoadListener) entry.getValue();
                                if (adLoadListener.isLoading()) {
                                    adLoadListener.onRefresh(true);
                                }
                            }
                            for (Map.Entry entry2 : (Set<Map.Entry>) BannerCache.getInstance().adCache.entrySet()) {
                                AdLoadListener adLoadListener2 = (AdLoadListener) entry2.getValue();
                                if (adLoadListener2.isLoading()) {
                                    adLoadListener2.onRefresh(true);
                                }
                            }
                            for (Map.Entry entry3 : (Set<Map.Entry>) RewardedLoaders.getInstance().loaders.entrySet()) {
                                AdLoadListener adLoadListener3 = (AdLoadListener) entry3.getValue();
                                if (adLoadListener3.isLoading()) {
                                    adLoadListener3.onRefresh(true);
                                }
                            }
                            for (Map.Entry entry4 : (Set<Map.Entry>) AdCache.getInstance().adCache.entrySet()) {
                                AdLoadListener adLoadListener4 = (AdLoadListener) entry4.getValue();
                                if (adLoadListener4.isLoading()) {
                                    adLoadListener4.onRefresh(true);
                                }
                            }
                            for (Map.Entry entry5 : (Set<Map.Entry>) ServiceRegistry.getInstance().services.entrySet()) {
                                AdLoadListener adLoadListener5 = (AdLoadListener) entry5.getValue();
                                if (adLoadListener5.isLoading()) {
                                    adLoadListener5.onRefresh(true);
                                }
                            }
                            for (Map.Entry entry6 : (Set<Map.Entry>) SplashLoaders.getInstance().loaders.entrySet()) {
                                AdLoadListener adLoadListener6 = (AdLoadListener) entry6.getValue();
                                if (adLoadListener6.isLoading()) {
                                    adLoadListener6.onRefresh(true);
                                }
                            }
                            for (Map.Entry entry7 : (Set<Map.Entry>) AppOpenLoaders.getInstance().loaders.entrySet()) {
                                AdLoadListener adLoadListener7 = (AdLoadListener) entry7.getValue();
                                if (adLoadListener7.isLoading()) {
                                    adLoadListener7.onRefresh(true);
                                }
                            }
                        }
                    }
                }
            }
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            ActivityTracker activityTracker = ActivityTracker.this;
            // Clamped so that an unmatched stop cannot leave a negative count. Example: 0 - 1 = -1
            // is reset to 0.
            int i = activityTracker.startedCount - 1;
            activityTracker.startedCount = i;
            if (i < 0) {
                activityTracker.startedCount = 0;
            }
            // All three conditions are needed: no started activities, a previous foreground state,
            // and a last event that was a pause. A stop that leaves another activity started
            // (count 1) changes nothing, and stops of only filtered activities never pass because
            // isForeground was not set by them.
            if (activityTracker.startedCount == 0 && activityTracker.isForeground && activityTracker.paused) {
                activityTracker.isForeground = false;
                AdLog.d("前后台", "退后台");
                Objects.requireNonNull(ActivityTracker.this);
                if (AdConfigHolder.getInstance().adConfig != null && AdConfigHolder.getInstance().adConfig.autoLoadEnabled) {
                    AdLog.d("前后台", "移入后台，stopAllAutoLoader");
                    // Mirrors the foreground block over the same seven registries, but calls
                    // onLoadStart on each listener that reports isLoading.
                    for (Map.Entry entry : (Set<Map.Entry>) InterstitialLoaders.getInstance().loaders.entrySet()) {
                        AdLoadListener adLoadListener = (AdLoadListener) entry.getValue();
                        if (adLoadListener.isLoading()) {
                            adLoadListener.onLoadStart();
                        }
                    }
                    for (Map.Entry entry2 : (Set<Map.Entry>) BannerCache.getInstance().adCache.entrySet()) {
                        AdLoadListener adLoadListener2 = (AdLoadListener) entry2.getValue();
                        if (adLoadListener2.isLoading()) {
                            adLoadListener2.onLoadStart();
                        }
                    }
                    for (Map.Entry entry3 : (Set<Map.Entry>) RewardedLoaders.getInstance().loaders.entrySet()) {
                        AdLoadListener adLoadListener3 = (AdLoadListener) entry3.getValue();
                        if (adLoadListener3.isLoading()) {
                            adLoadListener3.onLoadStart();
                        }
                    }
                    for (Map.Entry entry4 : (Set<Map.Entry>) AdCache.getInstance().adCache.entrySet()) {
                        AdLoadListener adLoadListener4 = (AdLoadListener) entry4.getValue();
                        if (adLoadListener4.isLoading()) {
                            adLoadListener4.onLoadStart();
                        }
                    }
                    for (Map.Entry entry5 : (Set<Map.Entry>) ServiceRegistry.getInstance().services.entrySet()) {
                        AdLoadListener value = (AdLoadListener) entry5.getValue();
                        if (value.isLoading()) {
                            value.onLoadStart();
                        }
                    }
                    for (Map.Entry entry6 : (Set<Map.Entry>) SplashLoaders.getInstance().loaders.entrySet()) {
                        AdLoadListener adLoadListener6 = (AdLoadListener) entry6.getValue();
                        if (adLoadListener6.isLoading()) {
                            adLoadListener6.onLoadStart();
                        }
                    }
                    for (Map.Entry entry7 : (Set<Map.Entry>) AppOpenLoaders.getInstance().loaders.entrySet()) {
                        AdLoadListener adLoadListener7 = (AdLoadListener) entry7.getValue();
                        if (adLoadListener7.isLoading()) {
                            adLoadListener7.onLoadStart();
                        }
                    }
                }
            }
        }

        // Left empty; no state is saved or restored.
        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }
    };

    /**
     * Holder idiom: INSTANCE is built when Holder is first touched, and the JVM
     * class-initialization rules make that creation happen once across threads.
     */
    public static final class Holder {

        public static final ActivityTracker INSTANCE = new ActivityTracker();
    }
}
