/*
 * Adapts one stored target object to several unrelated callback interfaces, so that a single small
 * class can stand in for many lambdas. Each override casts target to a different type, so an
 * instance works only through the method that matches what it was built with; any other method
 * fails with a ClassCastException. Most methods forward straight to the target. The two activity
 * callbacks also carry screen logic: one re-checks the location permission and the other sets tab
 * titles.
 */
package app.bridge;

import android.content.Intent;
import android.webkit.WebView;

import com.telrenia.android.localnews.R;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.ui.news.search.SearchActivity;
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity;
import com.smaato.sdk.core.util.fi.NullableSupplier;

import java.util.Objects;

import app.location2.CityLocator;
import app.news.util.Analytics;
import app.bridge.n_2;
import app.parcel.i0_2;

public final class ActionCallback implements m6.a_2.a_3, OnCompleteListener, com.google.android.material.tabs.c_2.b_2, androidx.activity.result.ActivityResultCallback, NullableSupplier {

    /**
     * Holds whatever the chosen callback needs: an Intent, an activity, a holder or a worker.
     * Which one it is depends on the method that will be invoked.
     */
    public final Object target;

    public ActionCallback(Object target) {
        this.target = target;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // The task's outcome is ignored. Completion alone triggers handing the stored Intent to
        // i0_2.b.
        i0_2.b((Intent) this.target);
    }

    @Override
    public final void b(Object obj) {
        NewGuideLocationActivity this$0 = (NewGuideLocationActivity) this.target;
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        int defaultState = NewGuideLocationActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A value of 0 is PackageManager.PERMISSION_GRANTED. The analytics event is logged only
        // when the user actually granted coarse location on the screen they returned from.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this$0, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            Analytics.INSTANCE.logEvent("Location_Permission_Opened", "location", "CityChoose");
        }
        // Locating starts whether or not permission was granted, so CityLocator.startLocating must
        // cope with a missing permission.
        CityLocator.startLocating(this$0);
    }

    @Override // com.smaato.sdk.core.util.fi.NullableSupplier
    public final Object get() {
        yi.g_2 holder = (yi.g_2) this.target;
        Objects.requireNonNull(holder);
        // Builds a throwaway WebView from holder.a just to read the platform's default user agent
        // string. It throws a NullPointerException first if the holder is null.
        return new WebView(holder.a).getSettings().getUserAgentString();
    }

    @Override // m6.a_2.a_3
    public final Object execute() {
        ((n_2) this.target).i.a();
        // Only the side effect of i.a() matters; the callback contract still needs a return value.
        return null;
    }

    @Override
    public final void c(TabLayout.g_2 tab, int position) {
        SearchActivity this$0 = (SearchActivity) this.target;
        SearchActivity.SearchLauncher searchLauncher = SearchActivity.launcher;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Position 1 gets the sources title and every other position gets the all title. For
        // example, with two tabs, tab 0 shows "all" and tab 1 shows "sources".
        tab.a(position == 1 ? this$0.getString(R.string.search_tab_sources) : this$0.getString(R.string.search_tab_all));
    }
}
