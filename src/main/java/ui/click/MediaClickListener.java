/*
 * Forwards a click on a media item to its holder's shared three-argument callback, passing the
 * clicked view, the media, and action code 2.
 */
package ui.click;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.model.NewsMedia;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class MediaClickListener implements View.OnClickListener {
    public final MediaFollowHolder owner;
    public final NewsMedia media;

    @Override
    public final void onClick(View view) {
        MediaFollowHolder mediaFollowHolder = this.owner;
        NewsMedia newsMedia = this.media;
        Intrinsics.checkNotNullParameter(mediaFollowHolder, "this$0");
        Intrinsics.checkNotNullParameter(newsMedia, "$media");
        Function3<View, Object, Integer, Unit> ternaryFunction = mediaFollowHolder.getOnClickLister();
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // HomeUrlClickListener sends code 3 with a name-and-URL Pair to a callback of the same
        // type, so the code changes along with the second argument's type.
        ternaryFunction.invoke(view, newsMedia, 2);
    }

    public MediaClickListener(MediaFollowHolder owner, NewsMedia media) {
        this.owner = owner;
        this.media = media;
    }
}
