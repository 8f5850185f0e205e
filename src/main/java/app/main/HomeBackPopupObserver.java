/*
 * Handles a value of three parts (a news item, a show flag and a visible flag) by driving the
 * activity's recommendation popup for the home-back case. The popup is created once and kept in
 * the activity's tipPopup field. News is loaded into it only while it holds none. The view model
 * is told to dismiss home-back when the visible flag is an explicit false. The popup is anchored
 * under the root view only when show and visible are both true and a news item is present.
 */
package app.main;

import androidx.lifecycle.Observer;

import app.newscomment.RecommendNewsPop;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.ui.MainActivity;
import java.util.Objects;
import state.ProgressInfo;

public final class HomeBackPopupObserver implements Observer {
    public final MainActivity activity;

    public HomeBackPopupObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        ProgressInfo progressInfo = (ProgressInfo) obj;
        if (progressInfo != null) {
            News news = (News) progressInfo.first;
            Boolean show = (Boolean) progressInfo.second;
            Boolean visible = (Boolean) progressInfo.third;
            if (news != null) {
                // The popup is built once and cached on the activity, so later emissions reuse the
                // same instance instead of stacking new ones.
                if (mainActivity.tipPopup == null) {
                    RecommendNewsPop recommendNewsPop = new RecommendNewsPop(mainActivity);
                    recommendNewsPop.setFocusable(false);
                    mainActivity.tipPopup = recommendNewsPop;
                }
                RecommendNewsPop currentPop = mainActivity.tipPopup;
                // News is loaded only into an empty popup, so a popup that already holds a story
                // keeps it when another item arrives.
                if (currentPop == null || currentPop.getNews() == null) {
                    RecommendNewsPop pop = mainActivity.tipPopup;
                    if (pop != null) {
                        pop.showNews(news, "HomeBack", new NoticeVisibilityObserver(mainActivity));
                    }
                }
            }
            // A null visibility flag is ignored; only an explicit false dismisses.
            if (visible != null && !visible.booleanValue()) {
                mainActivity.getViewModel().dismissHomeBack();
            }
            if (mainActivity.tipPopup != null) {
                Objects.toString(news);
                // For example, show TRUE with visible TRUE and a news item shows the popup, while
                // show TRUE with visible null or false shows nothing.
                if (show != null && kotlin.jvm.internal.Intrinsics.areEqual(show, Boolean.TRUE) && news != null && visible != null && visible.booleanValue()) {
                    RecommendNewsPop shownPop = mainActivity.tipPopup;
                    if (shownPop != null) {
                        shownPop.showAsDropDown(mainActivity.getBinding().getRoot());
                    } else {
                        mainActivity.finish();
                    }
                }
            }
        }
    }
}
