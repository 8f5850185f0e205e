/*
 * Routes a view click to one of two owners, chosen by the kind code given at construction. For
 * kind 0 the owner is a WeatherItem, and the listener opens its popup anchored on the item's
 * qaIcon view, using the item's own context. Every other kind passes the owner and the clicked
 * view to SmaatoSdkViewDelegate.b. The owner must match the kind, or the cast throws
 * ClassCastException.
 */
package app.weather.click;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.weather.widget.WeatherItem;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;

// Shared click listener; kind selects the weather item or the Smaato view delegate.
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final WeatherItem this$0 = (WeatherItem) this.owner;
                final int initialState_0 = WeatherItem.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final Context context = this$0.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                final AppCompatImageView qaIcon = this$0.binding.qaIcon;
                Intrinsics.checkNotNullExpressionValue(qaIcon, "binding.qaIcon");
                this$0.showPopup(context, qaIcon);
                return;
            }
            default: {
                // Any kind other than 0, including negative values, lands here.
                SmaatoSdkViewDelegate.b((SmaatoSdkViewDelegate) this.owner, view);
                return;
            }
        }
    }

    /**
     * The owner comes first and the kind second.
     */
    public ClickListener(final Object owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
