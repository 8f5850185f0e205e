/*
 * Shows each emitted news item as a recommendation popup tagged "Local", but only while the
 * current tag matches the home fragment's class name.
 */
package app.main;

import androidx.lifecycle.Observer;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.ui.MainActivity;
import ui.home.HomeFragment;

public final class LocalNewsObserver implements Observer {
    public final MainActivity activity;

    public LocalNewsObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        News news = (News) obj;
        // An emission that arrives while another screen is current is dropped, not kept for later.
        if (kotlin.jvm.internal.Intrinsics.areEqual(mainActivity.currentTag, HomeFragment.class.getName())) {
            mainActivity.showRecommendPop(news, "Local");
        }
    }
}
