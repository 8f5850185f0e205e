package app.news.util

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telrenia.android.localnews.NewsApplication
import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.FileLock

object StoreHelper {

    /**
     * Does nothing for a null context or below API 28. WebView.setDataDirectorySuffix throws once
     * WebView is initialized in the process, so this belongs before any WebView use. Such a throw
     * is caught and only logged.
     */
    fun fixWebViewDataDir(context: Context?) {
        if (context == null) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            // In a secondary process, only the one matching process name gets a suffix, equal to
            // its full name, which keeps its WebView data apart from the main process. Other
            // secondary processes are left alone.
            if (context.packageName != processName) {
                val error: Throwable
                if ("com.telrenia.android.globalnews:watch" == processName) {
                    try {
                        var dir = processName;
                        if (TextUtils.isEmpty(dir)) {
                            dir = "news:watch";
                        }
                        WebView.setDataDirectorySuffix(dir);
                    } catch (e : Throwable) {
                        error = e;
                        error.printStackTrace();
                    };
                };
            } else {
                // In the main process, checks app_webview/webview_data.lock under the data
                // directory; a missing file means nothing to do.
                try {
                    var webViewDataDir = "" + context.getDataDir().getAbsolutePath() + "/app_webview/";
                    var lockFile = File(webViewDataDir + "webview_data.lock");
                    if (!lockFile.exists()) {
                        return;
                    };
                    var isDeleteLockFile = false;
                    var raf: RandomAccessFile? = null;
                    try {
                        raf = RandomAccessFile(lockFile, "rw");
                        var fc = raf.getChannel();
                        // tryLock returns a lock when no other process holds one; it is released
                        // at once and the file is kept. A null result means another process holds
                        // it, so the file is deleted and later recreated empty.
                        val lock: FileLock? = fc?.tryLock();
                        if (lock != null) {
                            lock.close();
                            return;
                        };
                        isDeleteLockFile = lockFile.delete();
                    } catch (e: Throwable) {
                        e.printStackTrace();
                        try {
                            if (lockFile.exists()) {
                                if (lockFile.delete()) {
                                    if (!lockFile.exists()) {
                                        lockFile.createNewFile();
                                    }
                                };
                            };
                        } catch (e2: Throwable) {
                            e2.printStackTrace();
                        };
                        return;
                    } finally {
                        // Closing the file also closes its channel, on every path, including the
                        // early returns.
                        raf?.close();
                    };
                    try {
                        // Recreated only when the delete succeeded, leaving an empty unlocked file
                        // in place.
                        if (isDeleteLockFile) {
                            if (!lockFile.exists()) {
                                lockFile.createNewFile();
                            }
                        };
                    } catch (e3: Throwable) {
                        e3.printStackTrace();
                    };

                } catch (e: Throwable) {
                    e.printStackTrace();
                };
            }
        };
    }

    fun openAppStore(context: Context, appPkg: String) {
        try {
            if (TextUtils.isEmpty(appPkg)) {
                return
            }
            // getPackageInfo throws NameNotFoundException when the Play Store package is absent,
            // which marks it as not installed.
            val isGooglePlayInstalled =try {
                val pn = "com.android.vending"
                NewsApplication.getApplication().packageManager.getPackageInfo(pn, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            if (isGooglePlayInstalled) {
                this.startMarket(context, appPkg)
            } else {
                val intent =
                    Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=$appPkg"))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        } catch (exception: Exception) {
            exception.message
            try {
                val intent =
                    Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=$appPkg"))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity")
                context.startActivity(intent)
            } catch (exception: java.lang.Exception) {
                exception.message
                try {
                    val intent =
                        Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=$appPkg"))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (exception: java.lang.Exception) {
                    exception.printStackTrace()
                }
            }
        }
    }

    /**
     * ViewPager2's first child is its internal RecyclerView. Reflection reads that view's private
     * mTouchSlop and multiplies it by 2.6, truncating, so 8 px becomes 20 (20.8). On any failure
     * the slop is left unchanged.
     */
    @JvmStatic
    fun enlargeTouchSlop(pager: ViewPager2) {
        try {
            val recyclerView = pager.getChildAt(0) as RecyclerView
            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop").apply {
                isAccessible = true
            }
            val touchSlop = touchSlopField.get(recyclerView) as Int
            touchSlopField.set(recyclerView, (touchSlop * 2.6f).toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getMarketIntent(context: Context, appPkg: String): Intent {
        val intentMarket = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPkg"))
        var canFind = false
        val pm = context.packageManager
        val resInfos = pm.queryIntentActivities(intentMarket, 0)
        for (resInfo in resInfos) {
            if ("com.android.vending" == resInfo.activityInfo.applicationInfo.packageName) {
                val pkgActName = resInfo.activityInfo
                val component = ComponentName(pkgActName.applicationInfo.packageName, pkgActName.name)
                intentMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intentMarket.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                intentMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intentMarket.component = component
                canFind = true
                break
            }
        }
        if (canFind) {
            return intentMarket//canFind google play
        } else {
            return Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPkg"))
        }
    }

    /**
     * Resolves like getMarketIntent but starts the chosen intent itself, using the first Play
     * Store activity found.
     */
    fun startMarket(context: Context, appPkg: String) {
        val intentMarket = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPkg"))
        var canFind = false
        val pm = context.packageManager
        val resInfos = pm.queryIntentActivities(intentMarket, 0)
        for (resInfo in resInfos) {
            if ("com.android.vending" == resInfo.activityInfo.applicationInfo.packageName) {
                val pkgActName = resInfo.activityInfo
                val component = ComponentName(pkgActName.applicationInfo.packageName, pkgActName.name)
                intentMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intentMarket.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                intentMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intentMarket.component = component
                context.startActivity(intentMarket)//canFind google play
                canFind = true
                break
            }
        }
        if (!canFind) {
            val intentWeb = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$appPkg")
            )
            context.startActivity(intentWeb)
        }
    }
}
