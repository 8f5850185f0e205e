/*
 * Routes a view click to one of three targets chosen by type, which is fixed with target in the
 * constructor: 0 treats target as a ForYouFragment, 1 as a LanguagePopup, and any other value
 * passes target and the clicked view to VideoPlayerView.j.
 */
package app.news.home;

import android.view.View;
import android.widget.PopupWindow;

import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

import app.newscomment.LanguagePopup;

public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        // Each branch casts target to its own class, so an object that does not match type fails
        // with a ClassCastException on the first click.
        switch (this.type) {
            case 0: {
                ForYouFragment fragment = (ForYouFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                View view = fragment.emptyView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                fragment.resetFeed();
                return;
            }
            case 1: {
                PopupWindow languagePopup = (LanguagePopup) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(languagePopup, "this$0");
                if (languagePopup.isShowing()) {
                    languagePopup.dismiss();
                }
                return;
            }
            default:
                VideoPlayerView.j((VideoPlayerView) this.target, v);
                return;
        }
    }
}
