/*
 * Observer from androidx.lifecycle shared by two screens, with the type code choosing both the
 * branch and the host class. Code 0 shows a recommended news popup on the main screen, but only
 * while the current tab is one of two home fragments. Any other code reacts to a true follow
 * result by flipping the selected media's follow flag locally and then refreshing the follow state
 * on screen.
 */
package app.main;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.NewsMedia;
import com.telrenia.android.localnews.ui.MainActivity;
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity;

import kotlin.jvm.internal.Intrinsics;

import app.news.home.ForYouFragment;

import ui.base.NewsBaseActivity;

import ui.home.HomeFragment;

public final class FollowedMediaObserver implements androidx.lifecycle.Observer {
    public final int type;
    public final NewsBaseActivity host;
    
    @Override
    public final void onChanged(Object o) {
        switch (this.type) {
            case 0: {
                MainActivity activity = (MainActivity) this.host;
                News news = (News) o;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The popup appears only when currentTag equals the class name of ForYouFragment
                // or HomeFragment; on any other tag the news is dropped.
                if (Intrinsics.areEqual(activity.currentTag, ForYouFragment.class.getName()) || Intrinsics.areEqual(activity.currentTag, HomeFragment.class.getName())) {
                    Intrinsics.checkNotNullExpressionValue(news, "it");
                    activity.showRecommendPop(news, "Home");
                }
                return;
            }
            default: {
                FollowedMediaActivity activity = (FollowedMediaActivity) this.host;
                Boolean value = (Boolean) o;
                FollowedMediaActivity.Launcher launcher = FollowedMediaActivity.Launcher;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(value, "it");
                // A false value changes nothing: the follow flag is not touched and no refresh
                // happens.
                if (value) {
                    NewsMedia selectedMedia = activity.selectedMedia;
                    if (selectedMedia != null) {
                        // Toggles between 1 and 0: a value of 1 becomes 0, and any other value,
                        // not only 0, becomes 1.
                        if (selectedMedia.getFollow() == 1) {
                            selectedMedia.setFollow(0);
                        } else {
                            selectedMedia.setFollow(1);
                        }
                    }
                    // Runs even when no media is selected, so the screen redraws from whatever
                    // state it already holds.
                    activity.refreshFollowState();
                }
                return;
            }
        }
    }
    
    public FollowedMediaObserver(NewsBaseActivity host, int type) {
        this.type = type;
        this.host = host;
    }
}
