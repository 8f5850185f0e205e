package app.newsfeed;

import android.view.View;

import com.android.billingclient.api.b0_2;
import com.telrenia.android.localnews.model.NewsMedia;

import app.functions.TernaryFunction;
import app.lang.Unit;

/**
 * This runs the same path as kind 0 of ClickHandler but passes 1 as the position. The holder's
 * listener can then tell the two clicks apart.
 */
public final class MediaClickListener implements View.OnClickListener {
    public final NewsMediaViewHolder owner;
    public final NewsMedia media;

    public MediaClickListener(NewsMediaViewHolder owner, NewsMedia media) {
        this.owner = owner;
        this.media = media;
    }

    @Override
    public final void onClick(View view) {
        NewsMediaViewHolder holder = owner;
        NewsMedia media = this.media;
        b0_2.g(holder, "this$0");
        b0_2.g(media, "$media");
        TernaryFunction<View, NewsMedia, Integer, Unit> listener = holder.onClickListener;
        b0_2.f(view, "it");
        listener.invoke(view, media, 1);
    }
}
