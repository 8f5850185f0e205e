package ui.click;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Forwards a click to the holder's shared callback with the media name and home URL packed into
 * one Pair, plus the action code 3.
 */
public final class HomeUrlClickListener implements View.OnClickListener {
    public final MediaHolder owner;
    public final String mediaName;
    public final String homeUrl;

    @Override
    public final void onClick(View view) {
        MediaHolder mediaHolder = this.owner;
        String name = this.mediaName;
        String url = this.homeUrl;
        Intrinsics.checkNotNullParameter(mediaHolder, "this$0");
        Intrinsics.checkNotNullParameter(name, "$mediaName");
        Intrinsics.checkNotNullParameter(url, "$homeUrl");
        Function3<View, Object, Integer, Unit> ternaryFunction = mediaHolder.getOnClickLister();
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // The callback takes a single Object payload, so the two strings travel as one pair.
        ternaryFunction.invoke(view, new Pair<>(name, url), 3);
    }

    public HomeUrlClickListener(MediaHolder owner, String mediaName, String homeUrl) {
        this.owner = owner;
        this.mediaName = mediaName;
        this.homeUrl = homeUrl;
    }
}
