/*
 * Click handler tied to one news item in a NewsPlainHolder that passes the clicked view and the
 * item to the holder's click callback with code 9.
 */
package news.holder;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.model.News;

public final class CardClickListener implements android.view.View.OnClickListener {
    public final NewsPlainHolder adapter;
    public final News news;

    public CardClickListener(NewsPlainHolder adapter, News news) {
        this.adapter = adapter;
        this.news = news;
    }

    public final void onClick(View view) {
        NewsPlainHolder adaptr = this.adapter;
        News item = this.news;

        Intrinsics.checkNotNullParameter(adaptr, "this$0");
        Intrinsics.checkNotNullParameter(item, "$new");
        Function3<View, Object, Integer, Unit> callback = adaptr.getOnClickLister();
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // It passes 9 where CardReadListener passes 0, and unlike that listener it leaves the
        // item's read state unchanged.
        callback.invoke(view, item, 9);
    }
}
