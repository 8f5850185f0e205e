/*
 * Observer shared by two screens and switched by the type code. Code 0 passes non-null news to the
 * main screen's deep-link popup, together with a resume handler built for that activity. Any other
 * code reacts to a change on the read-news screen by hiding the list and reloading read news.
 */
package app.main;

import android.view.View;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.ui.MainActivity;
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity;

import kotlin.jvm.internal.Intrinsics;

import app.newscomment.DeepLinkNewsPop;

import ui.base.NewsBaseActivity;

import ui.binding.RefreshListBinding;

public final class NewsObserver implements androidx.lifecycle.Observer {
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
                if (news != null) {
                    DeepLinkNewsPop popup = activity.deepLinkDialog;
                    if (popup != null) {
                        // Null news or a null popup leaves the popup unchanged.
                        popup.setData(news, ResumeLoadHandlerKt.ResumeLoadHandler(activity));
                    }
                }
                return;
            }
            default: {
                ReadNewsActivity activity = (ReadNewsActivity) this.host;
                Boolean value = (Boolean) o;
                // The emitted value is never looked at: true, false and null alike hide the list
                // and start a reload.
                activity.getBinding().listView.setVisibility(View.GONE);
                activity.getViewModel().loadReadNews();
                return;
            }
        }
    }
    
    public NewsObserver(NewsBaseActivity host, int type) {
        this.type = type;
        this.host = host;
    }
}
