/*
 * Observer shared by two fragments, with the construction index deciding both the fragment type
 * and the reaction. Index 0 treats the owner as a comment fragment and opens the delivered news,
 * or shows a not-available toast for null. Any other index treats it as a discovery fragment and
 * flips the follow flag of its selected media.
 */
package app.news;

import androidx.lifecycle.Observer;

import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.NewsMedia;

import app.main.BaseBindingFragment;
import app.news.util.ViewExtKt;
import home.category.DiscoveryFragment;
import newsdetail.NewsDetailNavigator;

public final class SwitchingObserver implements Observer {
    public final int switchingValue;

    public final BaseBindingFragment owner;

    public SwitchingObserver(BaseBindingFragment baseBindingFragment, int switchingValue) {
        this.switchingValue = switchingValue;
        this.owner = baseBindingFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.switchingValue) {
            case 0:

                final MyCommentFragment myCC = (MyCommentFragment) this.owner;
                final News news = (News) obj;
                int flag = MyCommentFragment.FLAG_DEFAULT;
                if (news == null) {
                    ViewExtKt.showToast(R.string.news_is_not_available);
                } else {
                    NewsDetailNavigator.INSTANCE.openNewsDetail(myCC.requireActivity(), news, null, null, null, 0L, -1);
                }
                return;
            default:

                Boolean seen = (Boolean) obj;
                DiscoveryFragment discovery = (DiscoveryFragment) this.owner;

                NewsMedia media = discovery.selectedMedia;
                // Nothing changes when no media is selected; a follow value of 1 becomes 0, and
                // any other value, including 0, becomes 1.
                if (media != null) {

                    if (media.getFollow() == 1) {
                        media.setFollow(0);
                    } else {
                        media.setFollow(1);
                    }
                }
                return;
        }
    }
}
