/*
 * Reminder callback that acts only while the app is in the background and initialised. It marks
 * the start of a check, may launch an update job on the IO dispatcher, then decides which push to
 * show. The cache manager shows its push when it can, provided the screen is on, pushes are not
 * restricted, notifications are enabled and the hot news, weather and comment intervals have
 * passed. Otherwise a normal push job is launched once all four intervals have passed.
 */
package app.push3;

import android.content.Context;

import app.news.util.AppScope;
import app.news.util.CommonUtils;
import app.news.util.PermissionUtils;
import app.receiver.ScreenStateReceiver;
import app.startup.ActivityTracker;
import app.update.CheckUpdateJob;
import upgrade.UpdateGate;
import app.util.ReminderCallback;

import com.android.billingclient.api.f0_2;
import com.telrenia.android.localnews.NewsApplication;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PushReminderCheck implements ReminderCallback {

    @Override
    public final void checkPushReminders() {
        PushNotifyTask task = this.owner;
        // Both background state and initialisation must hold; otherwise nothing runs, not even
        // onCheckStart.
        if (!ActivityTracker.isForeground) {
            if (NewsApplication.Companion.isInitialized()) {
                task.onCheckStart();
                if (UpdateGate.INSTANCE.isAllowed()) {
                    BuildersKt.launch(f0_2.a(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckUpdateJob());
                }
                // The hot news push goes first; the normal push is only tried when it was not shown.
                boolean pushShown;
                // pushShown ends true only on the path that calls show(); every other branch
                // leaves it false, so the normal push can still be tried.
                if (ScreenStateReceiver.Companion.getScreenOn() && !ActivityTracker.isForeground && NewsApplication.Companion.isInitialized()) {
                    if (CommonUtils.isPushRestricted()) {
                        CommonUtils.isPushRestricted();
                        pushShown = false;
                    } else {
                        Context applicationContext = NewsApplication.Companion.getInstance().getApplicationContext();
                        if (PermissionUtils.INSTANCE.isNotificationEnabled(applicationContext)) {
                            if (task.getCacheManager().canShow()
                                    && task.getNewsRepository().isPushIntervalPassed("last_hot_news_push_show_time")
                                    && task.getNewsRepository().isPushIntervalPassed("last_weather_push_show_time")
                                    && task.getNewsRepository().isPushIntervalPassed("last_comment_news_push_show_time")) {
                                task.getCacheManager().show();
                                pushShown = true;
                            } else {
                                task.getCacheManager().canShow();
                                pushShown = false;
                            }
                        } else {
                            pushShown = false;
                        }
                    }
                } else {
                    pushShown = false;
                }
                // The normal push needs its own interval plus the three others, so a recent hot
                // news, weather or comment push also holds it back.
                if (!pushShown
                        && task.getNewsRepository().isPushIntervalPassed("last_normal_push_show_time")
                        && task.getNewsRepository().isPushIntervalPassed("last_comment_news_push_show_time")
                        && task.getNewsRepository().isPushIntervalPassed("last_hot_news_push_show_time")
                        && task.getNewsRepository().isPushIntervalPassed("last_weather_push_show_time")) {
                    BuildersKt.launch(AppScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NormalPushJob(task, null));
                }
            }
        }
    }

    /**
     * Task that supplies the cache manager and the news repository, and is passed to
     * NormalPushJob.
     */
    public final PushNotifyTask owner;

    public PushReminderCheck(PushNotifyTask pushNotifyTask) {
        this.owner = pushNotifyTask;
    }

}
