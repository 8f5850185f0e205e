/*
 * Runs ContentResolver operations through AsyncQueryHandler and keeps a RuntimeException thrown on
 * the worker thread from propagating there. BadgeWorkerHandler, supplied through createHandler,
 * catches the exception and posts it back to the requesting handler inside the WorkerArgs result,
 * keeping the original what and arg1. handleMessage on the receiving thread then spots that
 * result, logs it to CrashReporter together with the package's launcher activity name, and
 * returns; a reply holding anything other than a RuntimeException goes on to the normal
 * AsyncQueryHandler completion handling.
 */
package app.news.util;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telrenia.android.localnews.NewsApplication;

public final class BadgeQueryHandler extends AsyncQueryHandler {

    public BadgeQueryHandler(ContentResolver ctr) {
        super(ctr);
    }

    @Override
    public final void handleMessage(Message msg) {
        Object obj = msg.obj;
        if (obj instanceof WorkerArgs) {
            WorkerArgs args = (WorkerArgs) obj;
            Object result = args.result;
            // Only a RuntimeException placed in result by BadgeWorkerHandler takes this branch; a
            // normal query result falls through to super.handleMessage below.
            if (result instanceof RuntimeException) {
                try {
                    RuntimeException e = (RuntimeException) result;
                    Context context = NewsApplication.appHelper.getApplication();

                    PackageManager pm = context.getPackageManager();
                    Intent launchIntent = new Intent("android.intent.action.MAIN");
                    launchIntent.setPackage(context.getPackageName());
                    launchIntent.addCategory("android.intent.category.LAUNCHER");
                    ResolveInfo info = null;
                    try {
                        // The launcher activity is resolved only to name it in the error message;
                        // if MATCH_DEFAULT_ONLY finds nothing, the lookup is retried with no
                        // flags.
                        info = pm.resolveActivity(launchIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (info == null) {
                            info = pm.resolveActivity(launchIntent, 0);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    String launchActivity = null;

                    if (info != null) {
                        ActivityInfo activityInfo = info.activityInfo;
                        if (activityInfo != null) {
                            launchActivity = activityInfo.name;
                        }
                    }

                    // If the launcher could not be resolved, launchActivity stays null and the
                    // message ends in "null".
                    String msgText = "Sony badge Error launch:" + launchActivity;
                    CrashReporter.instance.logError(msgText, e);

                    // rethrown only to be caught and printed below
                    throw e;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // Returning here keeps the failed message away from super.handleMessage, so no
                    // completion callback runs for the failed operation.
                    return;
                }
            }
        }
        super.handleMessage(msg);
    }

    @Override
    public final Handler createHandler(Looper looper) {
        // Replacing the worker handler is what turns worker-thread exceptions into reply messages
        // for handleMessage above.
        return new BadgeWorkerHandler(looper);
    }

    public final class BadgeWorkerHandler extends AsyncQueryHandler.WorkerHandler {

        public BadgeWorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
            } catch (RuntimeException e) {
                // On failure the reply is built much as the base worker builds one: same what,
                // which is the operation type, and arg1, which is the token, sent to the handler
                // stored in the args.
                AsyncQueryHandler.WorkerArgs args = (AsyncQueryHandler.WorkerArgs) msg.obj;
                Message reply = args.handler.obtainMessage(msg.what);
                args.result = e;
                reply.obj = args;
                reply.arg1 = msg.arg1;
                reply.sendToTarget();
            }
        }
    }
}
