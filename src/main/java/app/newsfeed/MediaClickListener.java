/*
 * Forwards a click on a news media item to the view holder's Function3 listener, passing the view,
 * the media and 1 as the third argument. ClickHandler's kind 0 takes the same path but passes 0.
 * The Kotlin null checks throw NullPointerException on a null holder, media or view.
 */
package app.newsfeed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.model.NewsMedia;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;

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
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(media, "$media");
        Function3<View, NewsMedia, Integer, Unit> listener = holder.getOnClickListener();
        Intrinsics.checkNotNullExpressionValue(view, "it");
        listener.invoke(view, media, 1);
    }
}
